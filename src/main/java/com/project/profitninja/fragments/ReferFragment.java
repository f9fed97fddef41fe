/*
 * Displays the user's referral code from the session and copies it to the system clipboard on tap.
 * Nothing is fetched over the network; both the label and the copy action read the "refer_code"
 * session value.
 */
package com.project.profitninja.fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.project.profitninja.R;
import com.project.profitninja.utils.SessionManager;

public class ReferFragment extends Fragment {

    Context activity;
    TextView tv_refer_code;
    ImageView btn_copy;
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.activity = context;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_refer, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tv_refer_code = view.findViewById(R.id.tv_referral_code);
        btn_copy = view.findViewById(R.id.btn_copy);
        tv_refer_code.setText(SessionManager.getString(activity, "refer_code"));

        // The code is read again at tap time instead of from the TextView, so the copy matches the
        // session even if it changed after the view was built. A null or empty value shows a toast
        // and leaves the clipboard as it was.
        btn_copy.setOnClickListener(v -> {
            String referCode = SessionManager.getString(activity, "refer_code");

            if (referCode != null && !referCode.isEmpty()) {
                // Get the ClipboardManager
                ClipboardManager clipboard = (ClipboardManager)
                        getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

                // Create a ClipData object to hold the text
                ClipData clip = ClipData.newPlainText("Referral Code", referCode);

                // Set the clipboard's primary clip
                clipboard.setPrimaryClip(clip);

                // Notify the user
                Toast.makeText(activity, "Referral code copied!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "Referral code not available", Toast.LENGTH_SHORT).show();
            }
        });

    }
}
