/*
 * Shows a full-screen dialog with a title, a description and an OK label, which closes when the
 * user taps OK or anywhere on its root view. Callers go through showGuidance, which builds the
 * fragment with newInstance so the two strings travel in the arguments bundle. onCreate copies
 * them into fields, and onViewCreated writes them into the views that ButterKnife bound in
 * onCreateView. onStart then stretches the dialog window and gives it a translucent background.
 */
package com.welmeren.presentation.live;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fennozo.tv.R;

public class GuidanceFragment extends DialogFragment {

    private static final String TAG = GuidanceFragment.class.getSimpleName();

    /**
     * newInstance and onCreate both use these keys, so the two must match for a string to come
     * through.
     */
    private static final String ARG_GUIDANCE_TITLE = "guidance_title";
    private static final String ARG_GUIDANCE_DESCRIPTION = "guidance_desc";

    @BindView(com.welmeren.R.id.textViewOK)
    TextView textViewOK;

    @BindView(com.welmeren.R.id.textView)
    TextView titleView;

    @BindView(R.id.textViewDescription)
    TextView textViewDescription;

    private String guidanceTitle;
    private String guidanceDescription;

    /**
     * The strings go in the arguments rather than a constructor, so the framework can restore them
     * when it re-creates the fragment.
     */
    public static GuidanceFragment newInstance(String title, String description) {

        Bundle args = new Bundle();
        args.putString(ARG_GUIDANCE_TITLE, title);
        args.putString(ARG_GUIDANCE_DESCRIPTION, description);
        GuidanceFragment fragment = new GuidanceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs in onCreate, before the dialog is built, so the full-screen style applies to
        // it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);

        // Without arguments both fields stay null and the text views end up empty.
        if (getArguments() != null) {
            guidanceTitle = getArguments().getString(ARG_GUIDANCE_TITLE);
            guidanceDescription = getArguments().getString(ARG_GUIDANCE_DESCRIPTION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout
                .fragment_guidance, container, false);

        // This fills the annotated fields from the inflated view. They are null until it runs, so
        // onViewCreated depends on it.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        textViewOK.setOnClickListener(this::onOkClick);
        // Touches on the root view, not just on the OK label, also close the dialog.
        view.setOnClickListener(this::onRootClick);

        titleView.setText(guidanceTitle);
        textViewDescription.setText(guidanceDescription);

        setCancelable(true);
    }

    private void onOkClick(View view) {
        dismiss();
    }

    private void onRootClick(View view) {
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The dialog window exists only by this point, so the sizing is done here rather than
            // in onCreateView; MATCH_PARENT makes the window fill the screen in both directions.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(createBackgroundDrawable());
            dialog.setCancelable(true);
        }
    }

    /**
     * TAG is used as the fragment tag, so the dialog can later be looked up by its class's simple
     * name.
     */
    public static void showGuidance(FragmentManager fragmentManager, String guidanceTitle, String guidanceDescription) {
        GuidanceFragment fragment = GuidanceFragment.newInstance(guidanceTitle, guidanceDescription);
        fragment.show(fragmentManager, TAG);
    }

    private ColorDrawable createBackgroundDrawable() {
        ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.windowBackground));
        // Alpha runs from 0 to 255, so 200 leaves the background colour about 78% opaque (200/255)
        // and lets the screen behind show through.
        colorDrawable.setAlpha(200);
        return colorDrawable;
    }
}
