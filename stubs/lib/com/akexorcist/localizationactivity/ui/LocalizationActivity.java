// Stand-in for com.akexorcist:localization (not served): an AppCompatActivity base; the app's own code picks the language.
package com.akexorcist.localizationactivity.ui;

import androidx.appcompat.app.AppCompatActivity;

public abstract class LocalizationActivity extends AppCompatActivity {
}
