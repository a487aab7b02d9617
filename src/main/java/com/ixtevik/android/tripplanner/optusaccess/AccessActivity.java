/*
 * Gates entry to MainActivity behind an access code. onCreate injects the AccessManager through a
 * component built on the app component, then goes straight to MainActivity if a login is already
 * recorded. Otherwise both the keyboard Done action and the menu's done item run submitAccessCode,
 * which asks the manager to validate the typed text and then either opens MainActivity or shows a
 * short toast.
 */
package com.ixtevik.android.tripplanner.optusaccess;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtevik.android.tripplanner.BaseApp;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.coreutils.BaseActivity;
import com.ixtevik.android.tripplanner.main.MainActivity;

public final class AccessActivity extends BaseActivity {
    /**
     * Package-private so AccessActivityInjector in the same package can assign it; the field stays
     * null until component.onAccess runs in onCreate.
     */
    AccessManager accessManager;

    private EditText accessCodeInput;
    private View contentView;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_access, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.doneMenuItem) {
            submitAccessCode();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_access);

        accessCodeInput = findViewById(R.id.accessCodeView);
        contentView = findViewById(android.R.id.content);

        // Injection has to finish before accessManager is read below, or isLoggedIn would be
        // called on a null field.
        AccessComponent component = DaggerAccessComponent.builder()
                .appModule(BaseApp.getComponent())
                .build();
        component.onAccess(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.access);
        }

        if (accessManager.isLoggedIn()) {
            openMainActivity();
        } else {
            accessCodeInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the IME Done action submits; returning false for other actions leaves
                    // them to the text field's default handling.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        submitAccessCode();
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    private void submitAccessCode() {
        boolean isValid = accessManager.login(accessCodeInput.getText().toString());
        if (isValid) {
            openMainActivity();
        } else {
            Toast.makeText(this, R.string.invalid_access_code, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * finish() removes this activity from the back stack, so Back from MainActivity does not
     * return to the code prompt.
     */
    private void openMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
