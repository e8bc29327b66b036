package app.ui;

import android.annotation.SuppressLint;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Adds nothing to AppCompatActivity; the Registered lint check is suppressed here.
 */
@SuppressLint("Registered")
public class BaseScreen extends AppCompatActivity {
}
