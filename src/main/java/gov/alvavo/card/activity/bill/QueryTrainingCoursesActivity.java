/*
 * Configures a shared base screen with this page's string resources and the code "18", accepts any
 * input and hides the base button.
 */
package gov.alvavo.card.activity.bill;

import app.binding.CardBinding2;

import android.os.Bundle;
import android.view.View;


import gov.alvavo.card.R;

import app.ui.listener.BindingBaseActivity;

public final class QueryTrainingCoursesActivity extends BindingBaseActivity {

    public QueryTrainingCoursesActivity() {
        super(R.string.title_train_lessons, R.string.train_lesson_services, R.string.apply_type_subtitle, R.string.apply_type_hint, "18");
    }

    @Override
    public final boolean isValidInput(String input) {
        // Accepts every string, including an empty one.
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // GONE also removes the button's layout space.
        getBinding().button.setVisibility(View.GONE);
    }
}
