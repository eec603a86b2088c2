package com.torbevex.birthdaysongmaker.ui.greetingcard;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.torbevex.birthdaysongmaker.R;

/** Asks for the words of a card text; done hands them back to the card editor. */
public class TextEditActivity extends AppCompatActivity {
    public static final String EXTRA_TEXT = "text";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_edit);
        EditText input = findViewById(R.id.et_text);
        findViewById(R.id.btn_done).setOnClickListener(v -> {
            // The text is returned as typed, even if blank; the editor drops blank text.
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_TEXT, input.getText().toString()));
            finish();
        });
    }
}
