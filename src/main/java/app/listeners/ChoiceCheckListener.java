/*
 * Records a toggled option in optionStates, then puts every option's state into SettingActivity's
 * editor under the name at the same index. It only puts the values and does not apply them.
 */
package app.listeners;

import android.content.DialogInterface;

import com.tc.activities.SettingActivity;

public class ChoiceCheckListener implements DialogInterface.OnMultiChoiceClickListener {
    public final SettingActivity activity;

    public ChoiceCheckListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int item, boolean state) {
        activity.optionStates[item] = state;
        // optionNames must be at least as long as optionStates, or the indexing throws.
        for (int i = 0; i < activity.optionStates.length; i++) {
            SettingActivity.getEditor(activity).putBoolean(SettingActivity.optionNames[i], activity.optionStates[i]);
        }
    }
}
