package ui;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the screens that host a WallpapersAdapter with actions of their own (My wallpapers). */
public class BaseActivity extends AppCompatActivity {
}
