/*
 * Shows a full-screen upgrade prompt built from a ForceUpdateUiModel passed in the start intent,
 * and opens the app store when the button is tapped. launch stores the model as a serializable
 * extra. onCreate inflates the layout, binds the views and gets a PrefsViewModel from a settings
 * component built on the application component. Its ResourceProvider formats the version line and
 * the localized geo text, while the model read back from the intent fills the image, title,
 * subtitle, country and button label.
 */
package com.welmeren.presentation.force_upgrade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welmeren.R;
import com.welmeren.common.SSApplication;
import com.welmeren.common.di.SSViewModelUtils;
import com.welmeren.common.presentation.models.ForceUpdateUiModel;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.Utils;
import com.welmeren.common.utils.glide.GlideApp;
import com.welmeren.presentation.settings.DaggerSettingsActivityComponent;
import com.welmeren.presentation.settings.PrefsViewModel;

public class ForceUpgradeActivity extends AppCompatActivity {

    /**
     * Intent extra key: launch writes the model under it and onCreate reads it back.
     */
    private static final String MODEL_EXTRA = "MODEL_EXTRA";

    private ForceUpdateUiModel updateModel;
    private PrefsViewModel prefsViewModel;
    private ResourceProvider resourceProvider;

    /**
     * Target of the update button's click listener, set at the end of onCreate; the view parameter
     * only matches the listener signature.
     */
    private void onUpdateClicked(View view) {
        Utils.openAppStore(ForceUpgradeActivity.this);
    }

    @BindView(R.id.img) ImageView img;

    @BindView(R.id.tv_title) TextView title;

    @BindView(R.id.tv_subtitle) TextView subtitle;

    @BindView(R.id.tv_version) TextView version;

    @BindView(R.id.tv_geo_block) TextView geoBlock;

    @BindView(R.id.btn_update) Button button;

    public static void launch(Context context, ForceUpdateUiModel model) {
        Intent intent = new Intent(context, ForceUpgradeActivity.class);
        // The model goes in as a Serializable, so onCreate reads it with getSerializableExtra and
        // casts it back.
        intent.putExtra(MODEL_EXTRA, model);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(com.fennozo.tv.R.layout.update_app_layout);

        // Must follow setContentView, because the bound views are looked up in the layout just
        // inflated.
        ButterKnife.bind(this);

        prefsViewModel =
                SSViewModelUtils.getViewModel(PrefsViewModel.class,
                        DaggerSettingsActivityComponent.builder()
                                .appComponent(
                                        SSApplication.getAppComponent(this))
                                .build(), this);

        resourceProvider = prefsViewModel.getResourceProvider();

        // Null if the activity was started without launch; every later use of updateModel expects
        // it to be set.
        updateModel = (ForceUpdateUiModel) getIntent().getSerializableExtra(MODEL_EXTRA);

        GlideApp.with(this)
                .load(updateModel.getImageUrl())
                .fitCenter()
                .into(img);

        title.setText(updateModel.getTitle());
        subtitle.setText(updateModel.getSubtitle());

        version.setText(Utils.formatVersion(this, resourceProvider));

        // The localized format string takes the model's country as its argument.
        geoBlock.setText(String.format(resourceProvider.getLocalizedString(com.fennozo.tv.R.string.geo_location), updateModel.getCountry()));
        button.setText(updateModel.getButtonText());
        button.setOnClickListener(this::onUpdateClicked);
    }

}
