/*
 * Empty abstract base activity that adds nothing to AppCompatActivity.
 */
package it.Bratatix.androidutils;

@SuppressWarnings("UnusedDeclaration")
public abstract class BaseActivity extends android.support.v7.app.AppCompatActivity {
}
