/*
 * A dialog that lets the user give a title to a Location and save it as a favourite. newInstance
 * stores the location in the arguments, and onCreate injects the dependencies and reads it back.
 * onCreateDialog builds an AlertDialog with a title field. Save copies the location, renames it if
 * a new title was typed, and hands it to FavoriteRepository. Both buttons dismiss through the
 * overridden dismiss().
 */
package com.ixtevik.android.tripplanner.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.ixtevik.android.tripplanner.BaseApp;
import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.favorites.FavoriteRepository;
import com.ixtevik.android.tripplanner.util.ErrorActions;
import com.ixtevik.android.tripplanner.util.UiUtils;
import com.elrilin.android.common.model.Location;

public class SaveFavouriteFragment extends DialogFragment {
    com.squareup.otto.Bus bus;

    FavoriteRepository favouritesManager;

    private EditText titleEditText;
    private Location location;

    public static SaveFavouriteFragment newInstance(Location location) {
        Bundle args = new Bundle();
        // Fragment arguments are restored by the framework, so the location survives re-creation;
        // the key must match the one read in onCreate.
        args.putParcelable("location", location);

        SaveFavouriteFragment fragment = new SaveFavouriteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection fills bus and favouritesManager, and it must happen before saveFavourite uses
        // the repository.
        BaseApp.getComponent().inject(this);
        if (getArguments() != null) {
            location = (Location) getArguments().getParcelable("location");
        }
    }

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // The view is inflated with a null parent because the AlertDialog supplies its own
        // container.
        View view = inflater.inflate(R.layout.fragment_save_favourite, null);
        titleEditText = (EditText) view.findViewById(R.id.titleEditText);

        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.new_favourite)
                .setView(view)
                .setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        saveFavourite();
                        // Both buttons end in dismiss(), so the keyboard is hidden on save and on
                        // cancel.
                        dismiss();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        dismiss();
                    }
                })
                .create();
    }

    @Override public void dismiss() {
        // This hides the keyboard for titleEditText before handing over to super.dismiss().
        UiUtils.hideKeyboard(titleEditText);
        super.dismiss();
    }

    public void saveFavourite() {
        // A copy is renamed, so the location held by the fragment keeps its original name.
        Location location = new Location(this.location);

        String actualTitle = location.getDisplayName();
        Editable newTitle = titleEditText.getText();
        // The name is changed only for a non-empty title that differs from the display name. For
        // example, an empty field keeps the display name, while typing "Home" over the name "12
        // Main St" sets the name to "Home".
        if (!TextUtils.isEmpty(newTitle) && !TextUtils.equals(actualTitle, newTitle)) {
            location.setName(newTitle.toString());
        }

        // The result is not awaited, since the dialog is dismissed right after this call; success
        // is ignored and errors go to the action from ErrorActions.
        favouritesManager
                .createFavoriteFromLocation(location)
                .subscribe(rx.functions.Actions.empty(), ErrorActions.getCrashlyticsErrorAction());
    }
}
