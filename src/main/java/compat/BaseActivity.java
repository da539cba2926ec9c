package compat;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's own base activity; FullscreenActivity, and so every screen built on it, derives from
 * it.
 */
public class BaseActivity extends AppCompatActivity {
}
