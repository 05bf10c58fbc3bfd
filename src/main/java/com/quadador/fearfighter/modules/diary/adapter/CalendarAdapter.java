package com.quadador.fearfighter.modules.diary.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.modules.diary.model.Date;

import java.util.List;

/**
 * Shows the fear diary's calendar strip, one item per day with its weekday name above its day of
 * the month. Selection is done by scrolling, so items take no clicks.
 */
public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.ViewHolder> {

    private List<Date> mCalendarDates;

    /**
     * Sets the days to show, in adapter order.
     *
     * @param calendarDates list of days; the caller keeps it and this adapter reads it directly
     */
    public void setCalendarDates(List<Date> calendarDates) {
        mCalendarDates = calendarDates;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item width is set by the layout manager, one seventh of the strip.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calendar_date, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Date date = mCalendarDates.get(position);
        holder.mDayOfWeekTv.setText(date.getDayOfWeek());
        holder.mDayOfMonthTv.setText(String.valueOf(date.getDayOfMonth()));
    }

    @Override
    public int getItemCount() {
        return mCalendarDates != null ? mCalendarDates.size() : 0;
    }

    /**
     * Holds the two text views of a calendar day.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.calendar_day_of_week_tv)
        TextView mDayOfWeekTv;

        @BindView(R.id.calendar_day_of_month_tv)
        TextView mDayOfMonthTv;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
