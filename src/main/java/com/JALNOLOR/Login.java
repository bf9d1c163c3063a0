package com.JALNOLOR;

import androidx.appcompat.app.AppCompatActivity;

// A screen that the other screens start and that this part of the app does not hold: it only opens.
public class Login extends AppCompatActivity {
}
