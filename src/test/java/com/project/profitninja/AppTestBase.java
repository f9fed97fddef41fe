/*
 * Base class for the app's Robolectric tests. Before each test it points the API client at a
 * freshly started local backend, signs out of Firebase Auth and deletes every document in the
 * app's data collections. Helpers let tests wait for asynchronous work by idling the main looper
 * in a polling loop. Others seed Firestore documents and a signed-in session, and read views,
 * toasts and started intents. Admin is not in the emptied list, so its settings document survives
 * between tests.
 */
package com.project.profitninja;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.WriteBatch;
import com.project.profitninja.api.APIClient;
import com.project.profitninja.backend.BackendServer;
import com.project.profitninja.utils.SessionManager;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Runs each test on the app with the stubs/ replacements up and the stored data emptied. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Application app;
    protected FirebaseFirestore db;

    @Before
    public void startStubs() {
        app = RuntimeEnvironment.getApplication();
        // A new backend is started for each test, and its URL replaces the previous one in the
        // system property.
        System.setProperty(APIClient.BASE_URL_PROPERTY, BackendServer.start(0));
        Robolectric.setupContentProvider(PicassoProvider.class);
        FirebaseAuth.getInstance().signOut();
        db = FirebaseFirestore.getInstance();
        // Each collection is fetched through docs, which waits for the query, and its documents
        // are deleted in one batch.
        for (String c : new String[]{"Signals", "VIP", "Sliders", "Leaderboard", "Users", "Payments", "Refunds"}) {
            WriteBatch batch = db.batch();
            for (DocumentSnapshot d : docs(c)) batch.delete(d.getReference());
            batch.commit();
        }
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, while the local server answers. */
    protected static void waitFor(BooleanSupplier condition) {
        // Polls for up to ten seconds, running queued main-thread work each round, and sleeps 20
        // ms so background threads can post results; on timeout the test fails.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not met in time");
    }

    /** Writes a 7x5 PNG of one colour to a temporary file, as a picked picture. */
    protected static File png(int color) throws IOException {
        Bitmap picture = Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        // createTempFile picks a unique name ending in .png in the system temp directory.
        File file = File.createTempFile("shot", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    protected static <T> T await(Task<T> task) {
        waitFor(task::isComplete);
        // getResult throws if the task failed, so a failed Firestore call fails the test here.
        return task.getResult();
    }

    protected List<DocumentSnapshot> docs(String collection) {
        QuerySnapshot snapshot = await(db.collection(collection).get());
        return snapshot.getDocuments();
    }

    /**
     * fieldsAndValues alternates name and value, e.g. put("Signals", "a", "status", "Win") stores
     * {status: Win}. An odd count throws ArrayIndexOutOfBoundsException, and set replaces the
     * whole document.
     */
    protected void put(String collection, String id, Object... fieldsAndValues) {
        Map<String, Object> data = new HashMap<>();
        for (int i = 0; i < fieldsAndValues.length; i += 2) {
            data.put((String) fieldsAndValues[i], fieldsAndValues[i + 1]);
        }
        await(db.collection(collection).document(id).set(data));
    }

    /** A stored user, signed in on this device as the login screen leaves it. */
    protected void signIn(String id, double wallet, long refers) {
        // Writes the Users document, but in preferences only the id, username, refer_code, wallet
        // and refers keys, so email and trader_id stay unset there.
        put("Users", id, "username", "trader " + id, "email", id + "@mail.example", "trader_id", "T-" + id,
                "refer_code", "CODE" + id, "wallet", wallet, "refers", refers, "redeemed", false);
        SessionManager.saveString(app, "id", id);
        SessionManager.saveString(app, "username", "trader " + id);
        SessionManager.saveString(app, "refer_code", "CODE" + id);
        SessionManager.saveFloat(app, "wallet", (float) wallet);
        SessionManager.saveInt(app, "refers", (int) refers);
    }

    protected static View find(Object root, int id) {
        // Any root that is neither an Activity nor a View fails the cast.
        return root instanceof Activity a ? a.findViewById(id) : ((View) root).findViewById(id);
    }

    protected static String text(Object root, int id) {
        return ((TextView) find(root, id)).getText().toString();
    }

    protected static void type(Object root, int id, String value) {
        ((EditText) find(root, id)).setText(value);
    }

    protected static String toast() {
        // Reads the text of the most recent toast Robolectric recorded.
        return ShadowToast.getTextOfLatestToast();
    }

    protected Intent nextStarted() {
        // Each call consumes one entry from the queue of started activities, so repeated calls
        // return the next ones in order.
        return shadowOf(app).getNextStartedActivity();
    }
}
