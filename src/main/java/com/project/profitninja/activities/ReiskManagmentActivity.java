/*
 * Computes risk limits from an entered capital, using 10% as the maximum loss and 25% as the
 * maximum profit. It shows them in a result box and saves them, together with the raw capital, to
 * the session store.
 */
package com.project.profitninja.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.project.profitninja.R;
import com.project.profitninja.utils.SessionManager;

public class ReiskManagmentActivity extends AppCompatActivity {

    EditText etCapital;
    TextView tvLossAmount, tvProfitAmount;
    LinearLayout resultBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reisk_managment);

        etCapital = findViewById(R.id.etCapital);
        tvLossAmount = findViewById(R.id.tvLossAmount);
        tvProfitAmount = findViewById(R.id.tvProfitAmount);
        resultBox = findViewById(R.id.resultBox);

        Button btnCalculate = findViewById(R.id.btnCalculate);
        btnCalculate.setOnClickListener(v -> {
            String capitalStr = etCapital.getText().toString().trim();

            if (capitalStr.isEmpty()) {
                etCapital.setError("Enter capital");
                return;
            }

            // Blank and non-numeric input set an error on the field and leave any earlier result
            // untouched.
            double capital;
            try {
                capital = Double.parseDouble(capitalStr);
            } catch (NumberFormatException e) {
                etCapital.setError("Enter valid capital");
                return;
            }
            // For a capital of 1000 this gives 100.00 loss and 250.00 profit; String.format uses
            // the default locale, so the decimal separator may be a comma.
            double maxLoss = capital * 0.10;
            double maxProfit = capital * 0.25;

            tvLossAmount.setText(String.format("%.2f", maxLoss));
            tvProfitAmount.setText(String.format("%.2f", maxProfit));
            resultBox.setVisibility(View.VISIBLE);
            // The formatted maximums are saved under min_loss and min_profit, while capital keeps
            // the text as typed, such as "1000".
            SessionManager.saveString(this,"min_loss",String.format("%.2f", maxLoss));
            SessionManager.saveString(this,"min_profit",String.format("%.2f", maxProfit));
            SessionManager.saveString(this,"capital",capitalStr);
        });

        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
