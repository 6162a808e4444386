// Stand-in for the "PLY" in-app purchase / paywall SDK (not served by any registry): billing is not
// rebuilt and answers unpaid, so the subscriptions screen lists the user's subscriptions: none.
package io.fenteno.ext;

import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.ListFragment;

import java.util.ArrayList;

public final class Fenteno {

  private Fenteno() {
  }

  /** The screen with the user's subscriptions. */
  public static Fragment subscriptionsFragment() {
    return new SubscriptionsFragment();
  }

  public static final class SubscriptionsFragment extends ListFragment {
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      setListAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1,
          new ArrayList<String>()));
    }
  }
}
