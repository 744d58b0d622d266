/*
 * Turns a spinner into a multiple choice. A tap opens a dialog of check boxes over items, and each
 * tick writes into the matching slot of selected. The adapter's single entry is then rebuilt as
 * the chosen names joined by ", ". setItems replaces items and selected together, so they keep the
 * same length.
 */
package com.velrodor.utils.custom_view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

/**
 * A spinner whose tap opens a dialog of check boxes; it shows the names chosen.
 */
public class MultiSelectSpinner extends Spinner implements DialogInterface.OnMultiChoiceClickListener {

    /**
     * Both start empty, so a tap before setItems opens a dialog with no rows.
     */
    private String[] items = new String[0];
    private boolean[] selected = new boolean[0];
    private ArrayAdapter<String> adapter;

    public MultiSelectSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item);
        // One adapter for the view's lifetime; showSelection only swaps its one entry.
        setAdapter(adapter);
    }

    @Override
    public boolean performClick() {
        new AlertDialog.Builder(getContext())
                .setMultiChoiceItems(items, selected, this)
                .setPositiveButton(android.R.string.ok, null)
                .show();
        return true;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // which is the index into items. For example, with items A, B and C, ticking B and then C
        // leaves selected as false, true, true, and the spinner shows "B, C".
        selected[which] = isChecked;
        showSelection();
    }

    /**
     * Offers these names for choice, none chosen.
     */
    public void setItems(List<String> names) {
        // names must not be null; an empty list gives an empty dialog and an empty label.
        items = names.toArray(new String[0]);
        selected = new boolean[items.length];
        showSelection();
    }

    /**
     * @return the 0-based positions of the chosen items, in order
     */
    public ArrayList<Integer> getSelectedItemLocation() {
        ArrayList<Integer> locations = new ArrayList<Integer>();
        for (int i = 0; i < selected.length; i++) {
            if (selected[i]) {
                locations.add(i);
            }
        }
        return locations;
    }

    private void showSelection() {
        ArrayList<String> names = new ArrayList<String>();
        for (int i : getSelectedItemLocation()) {
            names.add(items[i]);
        }
        adapter.clear();
        // With nothing chosen, this adds the empty string, so the spinner still has one row to
        // show.
        adapter.add(TextUtils.join(", ", names));
    }
}
