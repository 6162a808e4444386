/*
 * Base fragment that shows a progress bar while blocking touches on the window. It also lazily
 * inflates an error panel from a ViewStub, with an image and texts that depend on whether the
 * network is reachable when the panel is shown. Subclasses bind their layout through bindViews.
 * onDestroyView clears the loading state, drops the cached error views and unbinds.
 * getResourceProvider returns null here, so error texts come from plain resources unless a
 * subclass supplies a provider.
 */
package com.welmeren.presentation.base;

import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welmeren.common.SSApplication;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.Utils;
import com.fennozo.tv.R;

public abstract class BaseFragment extends Fragment {

  private Unbinder unbinder;
  @BindView(R.id.progressBar) protected View progressBar;

  /**
   * Bound as optional, so it stays null when the layout has no stub, and showError(true) then does
   * nothing.
   */
  @BindView(com.welmeren.R.id.stub_import) ViewStub viewStub;
  /**
   * Inflated on the first showError(true) and cached, since a ViewStub can be inflated only once.
   * It is reset to null in onDestroyView.
   */
  private View errorView;
  private ImageView errorImage;
  private TextView errorTitle;
  private TextView errorSubtitle;

  protected View bindViews(View view) {
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clears the touch-blocking flag, so a view destroyed mid-load does not leave the window
    // untouchable.
    setLoading(false);
    errorView = null;
    errorImage = null;
    errorTitle = null;
    errorSubtitle = null;
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Hiding the fragment hides its error panel, but showing it again does not bring the panel
    // back.
    if (hidden) {
      showError(false);
    }
  }

  protected void setLoading(boolean isLoading) {
    Window window;
    // With no attached activity or no bound progress bar, nothing happens, and that includes not
    // clearing the flag.
    if (getActivity() != null) {
      window = getActivity().getWindow();
    } else {
      window = null;
    }

    if (progressBar != null && window != null) {
      if (isLoading) {
        progressBar.setVisibility(View.VISIBLE);
        // FLAG_NOT_TOUCHABLE makes the whole window ignore touches until setLoading(false) clears
        // it.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        );
      } else {
        progressBar.setVisibility(View.GONE);
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
      }
    }
  }

  protected void showError(boolean show) {
    if (show) {
      // The error child views are looked up once and reused, while the image and texts are
      // refreshed on every show.
      if (errorView == null) {
        if (viewStub != null) {
          errorView = viewStub.inflate();
        }
      }

      if (errorView != null) {
        if (errorImage == null) {
          errorImage = errorView.findViewById(com.welmeren.R.id.iv_error);
        }

        if (errorTitle == null) {
          errorTitle = errorView.findViewById(com.welmeren.R.id.tv_error_title);
        }

        if (errorSubtitle == null) {
          errorSubtitle = errorView.findViewById(com.welmeren.R.id.tv_error_subtitle);
        }

        populateError(errorImage, errorTitle, errorSubtitle);

        errorView.setVisibility(View.VISIBLE);
      }
    } else {
      if (errorView != null) {
        errorView.setVisibility(View.GONE);
      }
    }
  }

  private void populateError(ImageView errorImage, TextView errorTitle, TextView errorSub) {
    int drawableRes;
    int titleRes;
    int subtitleRes;

    // The network check at show time picks either the online or the offline image and strings.
    if (Utils.isNetworkAvailable(SSApplication.getInstance(getActivity()))) {
      drawableRes = R.drawable.ic_error_outline_white_200dp;
      titleRes = R.string.online_error_title;
      subtitleRes = R.string.online_error_subtitle;
    } else {
      drawableRes = R.drawable.ic_cloud_off_white_200dp;
      titleRes = R.string.offline_error_title;
      subtitleRes = R.string.offline_error_subtitle;
    }

    errorImage.setImageDrawable(
        VectorDrawableCompat.create(
            getResources(), drawableRes, null
        )
    );

    // When a subclass returns a provider, localized strings are used. Otherwise the resource ids
    // are set directly.
    if (getResourceProvider() == null) {
      errorTitle.setText(titleRes);
      errorSub.setText(subtitleRes);
    } else {
      errorTitle.setText(getResourceProvider().getLocalizedString(titleRes));
      errorSub.setText(getResourceProvider().getLocalizedString(subtitleRes));
    }
  }

  /**
   * Perform a quick check to see if this is a tablet.
   *
   * @return True if running on a tablet, false if not.
   */
  protected boolean isTablet() {
    return getResources().getBoolean(R.bool.is_tablet);
  }

  protected ResourceProvider getResourceProvider() {
    return null;
  }
}
