/*
 * Shows a season picker as a dialog holding a RecyclerView that uses SeriesPickerAdapter. A chosen
 * position goes to ItemSelectedListener together with this dialog, which is left open for the
 * caller to dismiss. Taps on the wrapper, on the parent view or on the list area outside its rows
 * close it, and the list scrolls to the selected entry once laid out.
 */
package com.welmeren.presentation.sections;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennozo.tv.R;

import java.util.List;

public class SeriesPickerDialog extends AlertDialog {
    private List<String> labels;
    private final ItemSelectedListener listener;
    private final int selectedIndex;

    /**
     * The largest finger movement still counted as a tap, in pixels.
     */
    private float touchSlop;

    public interface ItemSelectedListener {
        void onItemSelected(int position, Dialog dialog);
    }

    public SeriesPickerDialog(Context context, List<String> labels, int index, ItemSelectedListener listener) {
        super(context, R.style.SeriesPickerDialog);
        this.labels = labels;
        this.selectedIndex = index;
        this.listener = listener;

        // 4 dp converted to pixels for this screen; at density 2.0 that is 8 px.
        this.touchSlop = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                4, context.getResources().getDisplayMetrics());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.series_picker_dialog_layout);

        RecyclerView recyclerView = findViewById(com.welmeren.R.id.series_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new SeriesPickerAdapter(labels, selectedIndex, new SeriesPickerAdapter.ItemClickedListener() {
            @Override
            public void onItemClicked(int position) {
                listener.onItemSelected(position, SeriesPickerDialog.this);
            }

            @Override
            public void onDismiss() {
                dismiss();
            }
        }));
        // Posted so the scroll runs after the list has been laid out; scrolling before layout
        // would have no rows to move to.
        recyclerView.post(() -> {
            scrollToSelected(recyclerView);
        });

        findViewById(com.welmeren.R.id.parent).setOnClickListener(v -> onOutsideClick(v));

        // a tap on the list that is not a scroll closes the dialog
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            float downX, downY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // Both axes must move less than touchSlop. With 8 px, a 5 px drift still
                        // dismisses the dialog, while a 20 px drag counts as a scroll and leaves
                        // it open.
                        if (Math.abs(downX - event.getX()) < touchSlop &&
                                Math.abs(downY - event.getY()) < touchSlop) {

                            dismiss();
                        }
                        break;
                }
                // Returning false leaves the event to the RecyclerView itself, so scrolling keeps
                // working.
                return false;
            }
        });
    }

    private void scrollToSelected(RecyclerView recyclerView) {
        recyclerView.scrollToPosition(selectedIndex);
    }

    private void onOutsideClick(View v) {
        dismiss();
    }
}
