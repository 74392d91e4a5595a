/*
 * Shows one month of events at a time in a list, with buttons to page between months and a
 * calendar overlay for jumping to a chosen day. Event data comes from
 * BerchtesgadenUtils.getEvents() into mEvents, and is reloaded whenever the server-request
 * callback calls onEventsUpdated. mCurrentMonth is the shared state that drives the month header,
 * the prev/next button visibility and the subset of mEvents.dates handed to the list adapter.
 * Tapping a row builds an HTML page from the event's title and description and opens it through
 * QuickLinkFactory. initialize must load mEvents (via onEventsUpdated) before anything reads it.
 */
package de.jalmetix.main;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.common.collect.BoundType;
import com.google.common.collect.SortedMultiset;
import com.google.common.collect.TreeMultiset;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import de.jalmetix.interfaces.IBerchtesgadenServerRequestsCallback;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.BerchtesgadenUtils;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Locale;

public class BerchtesgadenEvents extends RMActivity implements IBerchtesgadenServerRequestsCallback {
    private ListAdapter mListAdapter;
    private BerchtesgadenUtils.EventCalendar mEvents;
    private ListView mListView;
    private Handler mHandler;
    /**
     * Holds midnight on the first day of the displayed month with all smaller fields cleared;
     * month paging and the month-range probes depend on that exact instant.
     */
    private Calendar mCurrentMonth = GregorianCalendar.getInstance();
    private TextView mTVDate;
    private View mIBMonthPrev, mIBMonthNext;
    private View mGrpCalendar;
    private View mBtnCalendarOk;

    private static final String TAG = BerchtesgadenEvents.class.getName();


    @Override
    public void onPathConditionsUpdated() {

    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        setContentView(R.layout.rm_berchtesgaden_events);
        mIBMonthPrev = findViewById(R.id.ibMonthPrev);
        mIBMonthNext = findViewById(R.id.ibMonthNext);
        mTVDate = (TextView) findViewById(R.id.tvDate);
        mListView = (ListView) findViewById(R.id.list);

        // Each row's item is an EventDate; the full Event is found through its eventIndex in
        // mEvents.events, so the list and the events list must come from the same mEvents load.
        mListView.setOnItemClickListener(new ListView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BerchtesgadenUtils.EventCalendar.EventDate eventDate =
                        (BerchtesgadenUtils.EventCalendar.EventDate)mListAdapter.getItem(position);

                Bundle extras = new Bundle();
                BerchtesgadenUtils.EventCalendar.Event item = mEvents.events.get(eventDate.eventIndex);
                // The title is HTML-escaped before it goes into both the title tag and the
                // heading, while the description is inserted unescaped so its own markup renders.
                String title = item.title != null ? TextUtils.htmlEncode(item.title) : null;
                String content = "<html><head><style>a:link {color: #8bb919} body {background-color: #00000000; color: #ffffff}</style><title>" + title + "</title><meta name=viewport content=\"width=device-width,user-scalable=no, initial-scale=1, maximum-scale=1\"></head><body>" +
                        "<div style=\"color: #ffffff; background-color: #00000000; width: 100%; margin: 0 auto; padding: 0;\" class=\"info-title\"><h3 id=\"name\" align=\"center\">" + title + "</h3></div>" +
                        item.description + "</body></html>";
                extras.putString("CONTENT", content);
                extras.putBoolean("LOAD_HTTP_INTERNALLY", false);
                QuickLinkFactory.startActivity(BerchtesgadenEvents.this, QuickLinkFactory.IntentActionHTMLView, subtitle, extras);
            }
        });

        // Reduces the current time to its month start. For example, the 17th at 14:05 becomes the
        // 1st of the same month at 00:00:00.000, because clear() zeroes every field before only
        // year, month and day are set.
        Calendar currentMonth = (Calendar)mCurrentMonth.clone();
        currentMonth.setTime(new Date());
        mCurrentMonth.clear();
        mCurrentMonth.set(currentMonth.get(Calendar.YEAR), currentMonth.get(Calendar.MONTH), currentMonth.getActualMinimum(Calendar.DAY_OF_MONTH));
        mGrpCalendar = findViewById(R.id.grpCalendar);
        mCalendar = (MaterialCalendarView) findViewById(R.id.calendar);
        mBtnCalendarOk = findViewById(R.id.btnCalendarOk);
        if (mCalendar != null) {
            mCalendar.setOnDateChangedListener(new OnDateSelectedListener() {
                @Override
                public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
                    BerchtesgadenEvents.this.onDateSelected(widget, date, selected);
                }
            });
        }

        // Registering first lets later server updates reach onEventsUpdated; the direct call then
        // loads whatever events are already available.
        ScarpedApp.getInstance().registerBerchtesgadenServerRequestsListener(this);
        onEventsUpdated();
        updateEventsList();
        // Runs after the list is built, because scrollToDate reads positions from mListAdapter.
        scrollToCurrentDate();
    }

    /**
     * Builds today's date at midnight, so any event starting at or after today's midnight counts
     * as current.
     */
    private void scrollToCurrentDate() {
        final Calendar cal = GregorianCalendar.getInstance();
        cal.setTime(new Date());
        Calendar date = GregorianCalendar.getInstance();
        date.clear();
        date.set(cal.get(cal.YEAR), cal.get(cal.MONTH), cal.get(cal.DAY_OF_MONTH));
        scrollToDate(date);
    }

    /**
     * Selects the first row whose start is at or after date. If every row starts earlier,
     * minDistance stays 0 and the first row is selected. With an empty list, 0 < 0 fails and
     * nothing is selected. Each getItem call walks the set from the start, so the scan costs
     * quadratic time in the row count.
     */
    private void scrollToDate(final Calendar date) {
        int count = mListAdapter.getCount();
        int minDistance = 0;
        for (int i = 0; i<count; i++) {
            BerchtesgadenUtils.EventCalendar.EventDate eventDate = (BerchtesgadenUtils.EventCalendar.EventDate) mListAdapter.getItem(i);
            int compareTo = eventDate.startDateTimeLocal.compareTo(date.getTime());
            if (compareTo >= 0)
            {
                minDistance = i;
                break;
            }
        }
        if (minDistance < count)
           mListView.setSelection(minDistance);
    }

    public void onEventsUpdated() {
        mEvents = BerchtesgadenUtils.getEvents();
        updateEventsList();
        updateCalendarView();
    }

    /**
     * True when some element sorts strictly before a probe EventDate built from the month start
     * (OPEN excludes the probe itself), i.e. there is data before the shown month.
     */
    private boolean hasEarlierData()
    {
        SortedMultiset<BerchtesgadenUtils.EventCalendar.EventDate> set = mEvents.dates.headMultiset(new BerchtesgadenUtils.EventCalendar.EventDate(mCurrentMonth.getTime(), new Date(0), 0), BoundType.OPEN);
        return !set.isEmpty();
    }

    /**
     * Probes from the first instant of the following month with a CLOSED bound, so an element
     * equal to that probe still counts as later data.
     */
    private boolean hasLaterData()
    {
        Calendar cal = (Calendar)mCurrentMonth.clone();
        cal.add(Calendar.MONTH, 1);
        SortedMultiset<BerchtesgadenUtils.EventCalendar.EventDate> set = mEvents.dates.tailMultiset(new BerchtesgadenUtils.EventCalendar.EventDate(cal.getTime(), new Date(0), 0),BoundType.CLOSED);
        return !set.isEmpty();
    }

    /**
     * Moves only when earlier data exists, so paging never lands on a month before all events; the
     * button is also hidden in that case by updateEventsList.
     */
    public void actionPrevMonth(View v)
    {
        if (hasEarlierData()) {
            mCurrentMonth.add(Calendar.MONTH, -1);
            updateEventsList();
        }
    }

    public void actionNextMonth(View v)
    {
        if (hasLaterData()) {
            mCurrentMonth.add(Calendar.MONTH, +1);
            updateEventsList();
        }
    }

    /**
     * Returns the half-open range [month-start probe, next-month-start probe). Guava's tail/head
     * views are backed by mEvents.dates rather than copied.
     */
    protected SortedMultiset<BerchtesgadenUtils.EventCalendar.EventDate> getEventDatesForCurrentMonth()
    {
        Calendar nextMonth = (Calendar)mCurrentMonth.clone();
        nextMonth.add(Calendar.MONTH, 1);
        SortedMultiset<BerchtesgadenUtils.EventCalendar.EventDate> subset =
                mEvents.dates.tailMultiset(new BerchtesgadenUtils.EventCalendar.EventDate(mCurrentMonth.getTime(), new Date(0), 0),BoundType.CLOSED);
        subset =
                subset.headMultiset(new BerchtesgadenUtils.EventCalendar.EventDate(nextMonth.getTime(), new Date(0), 0),BoundType.OPEN);
        return subset;
    }

    /**
     * Rebuilds the header, the arrow visibilities and a new adapter from mCurrentMonth. INVISIBLE
     * rather than GONE keeps the arrows' space so the header does not shift.
     */
    private void updateEventsList()
    {
        mTVDate.setText(new SimpleDateFormat("MMMM", Locale.getDefault()).format(mCurrentMonth.getTime()) + " " + Integer.toString(mCurrentMonth.get(Calendar.YEAR)));
        mIBMonthPrev.setVisibility(hasEarlierData()?View.VISIBLE:View.INVISIBLE);
        mIBMonthNext.setVisibility(hasLaterData()?View.VISIBLE:View.INVISIBLE);

        mListAdapter = new ListAdapter(getEventDatesForCurrentMonth());
        mListView.setAdapter(mListAdapter);
    }

    private MaterialCalendarView mCalendar;
    private CalendarDay convertDateToCalendarDay(final Date date) {
        // Date.getYear counts from 1900, hence the +1900; the month is passed on zero-based as
        // Date returns it, the same convention actionCalendarOk relies on when it feeds
        // CalendarDay.getMonth into Calendar.MONTH.
        return CalendarDay.from(date.getYear() + 1900, date.getMonth(), date.getDate());
    }

    /**
     * Disables every day first, then re-enables and dots the days that have events. The selectable
     * range runs from the first element's start to the last element's end, or to its start when
     * that end is zero.
     */
    private void updateCalendarView() {
        if (mCalendar != null) {
            mCalendar.addDecorator(new AllDaysDisabledDecorator());
            TreeMultiset<BerchtesgadenUtils.EventCalendar.EventDate> dates = this.mEvents.dates;
            if (dates != null && dates.size()!=0)
            {
                Date minD = dates.firstEntry().getElement().startDateTimeLocal;
                BerchtesgadenUtils.EventCalendar.EventDate lastDate = dates.lastEntry().getElement();
                // An end time of zero milliseconds marks an event date without an end, the same
                // test setEvent uses.
                Date maxD = lastDate.endDateTimeLocal.getTime() != 0 ? lastDate.endDateTimeLocal : lastDate.startDateTimeLocal;
                mCalendar.state().edit().setMinimumDate(convertDateToCalendarDay(minD)).setMaximumDate(convertDateToCalendarDay(maxD)).commit();

                // Only the start day and end day of each entry are marked, not the days between
                // them; duplicates collapse in the decorator's HashSet.
                ArrayList<CalendarDay> availableDays = new ArrayList<>();
                for (final BerchtesgadenUtils.EventCalendar.EventDate date : dates) {
                    CalendarDay calStart = convertDateToCalendarDay(date.startDateTimeLocal);
                    CalendarDay calEnd = convertDateToCalendarDay(date.endDateTimeLocal);
                    availableDays.add(calStart);
                    availableDays.add(calEnd);
                }
                mCalendar.addDecorator(new AvailableDaysDecorator(getResources().getColor(R.color.green_dark), availableDays));
            }
        }
    }

    /**
     * Clears any previous selection and disables OK, so OK can only be pressed after
     * onDateSelected re-enables it for a fresh pick.
     */
    public void actionShowCalendar(View v) {
        Utils.setVisibilityWithNullCheck(mGrpCalendar, View.VISIBLE);
        if (mCalendar != null)
            mCalendar.clearSelection();
        if (mBtnCalendarOk != null)
            mBtnCalendarOk.setEnabled(false);
    }

    public void actionHideCalendar(View v) {
        Utils.setVisibilityWithNullCheck(mGrpCalendar, View.GONE);
    }

    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        if (mBtnCalendarOk != null)
            mBtnCalendarOk.setEnabled(true);
    }

    /**
     * Only year and month are set; the day field stays at 1 from initialize, so mCurrentMonth
     * remains a month start. The list is rebuilt for that month before scrolling to the picked day
     * within it.
     */
    public void actionCalendarOk(final View v)
    {
        if (mCalendar != null) {
            CalendarDay selectedDate = mCalendar.getSelectedDate();
            int year = selectedDate.getYear();
            int month = selectedDate.getMonth();
            int dayOfMonth = selectedDate.getDay();
            mCurrentMonth.set(Calendar.YEAR, year);
            mCurrentMonth.set(Calendar.MONTH, month);
            updateEventsList();
            Calendar date = GregorianCalendar.getInstance();
            date.clear();
            date.set(year, month, dayOfMonth);
            scrollToDate(date);
        }
        actionHideCalendar(v);
    }

    /**
     * Applied to every day; updateCalendarView adds it before AvailableDaysDecorator, which then
     * re-enables the days that have events.
     */
    public class AllDaysDisabledDecorator implements DayViewDecorator {

        public AllDaysDisabledDecorator() {
        }

        @Override
        public boolean shouldDecorate(final CalendarDay day) {
            return true;
        }

        @Override
        public void decorate(final DayViewFacade view) {
            view.setDaysDisabled(true);
        }
    }

    /**
     * Decorate all available days
     * */

    public class AvailableDaysDecorator implements DayViewDecorator {
        private final int color;
        private final HashSet<CalendarDay> dates;

        /**
         * Copies the days into a HashSet so each shouldDecorate call is a constant-time lookup.
         */
        AvailableDaysDecorator(final int color, final Collection<CalendarDay> dates) {
            this.color = color;
            this.dates = new HashSet<>(dates);
        }

        @Override
        public boolean shouldDecorate(final CalendarDay day) {
            return dates.contains(day);
        }

        @Override
        public void decorate(final DayViewFacade view) {
            view.setDaysDisabled(false);
            // Marks the day with a dot of radius 5 in the given colour.
            view.addSpan(new DotSpan(5, color));
        }
    }

    /**
     * Wraps a sorted multiset view. Positions follow the set's iteration order, and duplicates
     * count as separate rows.
     */
    protected class ListAdapter extends BaseAdapter {
        final SortedMultiset<BerchtesgadenUtils.EventCalendar.EventDate> events;

        final SimpleDateFormat DateFormatter = new SimpleDateFormat("dd.MM.", Locale.getDefault());
        final SimpleDateFormat TimeFormatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
        final SimpleDateFormat OnlyDayFormatter =  new SimpleDateFormat("dd.", Locale.getDefault());
        final SimpleDateFormat OnlyMonthFormatter=  new SimpleDateFormat("MM.", Locale.getDefault());

        public ListAdapter(final SortedMultiset<BerchtesgadenUtils.EventCalendar.EventDate> events) {
            this.events = events;
        }

        @Override
        public int getCount() {
            return events.size();
        }

        protected class ViewHolder {
            public final TextView tvDate;
            public final TextView tvDateDay;
            public final TextView tvDateMonth;
            public final TextView tvStartTime;
            public final TextView tvStartTimeUnit;
            public final TextView tvTimeDivider;
            public final TextView tvEndTime;
            public final TextView tvEndTimeUnit;
            public final TextView tvTitle;
            public final TextView tvDescription;
            public final View grpDate;
            public final View divider;

            /**
             * The unit labels get their padding spaces once, at creation. A holder is only made
             * for freshly inflated rows, so recycled rows never gain extra spaces.
             */
            ViewHolder (final View view)
            {
                tvDate = (TextView)view.findViewById(R.id.tvDate);
                tvDateDay = (TextView) view.findViewById(R.id.tvDateDay);
                tvDateMonth = (TextView) view.findViewById(R.id.tvDateMonth);
                tvStartTime = (TextView)view.findViewById(R.id.tvTimeStart);
                tvStartTimeUnit = (TextView)view.findViewById(R.id.tvTimeStartUnit);
                tvTimeDivider = (TextView)view.findViewById(R.id.tvTimeDivider);
                tvEndTime = (TextView)view.findViewById(R.id.tvTimeEnd);
                tvEndTimeUnit = (TextView)view.findViewById(R.id.tvTimeEndUnit);
                tvTitle = (TextView)view.findViewById(R.id.tvTitle);
                tvDescription = (TextView)view.findViewById(R.id.tvDescription);

                tvStartTimeUnit.setText(tvStartTimeUnit.getText() + " ");
                tvEndTimeUnit.setText(" " + tvEndTimeUnit.getText());
                grpDate = view.findViewById(R.id.grpDate);
                divider = view.findViewById(R.id.divider);
            }

            /**
             * Fills the row from the Event found through eventIndex. The description is rendered
             * from HTML.
             */
            public void setEvent(final BerchtesgadenUtils.EventCalendar.EventDate eventDate) {
                BerchtesgadenUtils.EventCalendar.Event event = mEvents.events.get(eventDate.eventIndex);
                tvTitle.setText(event.title);
                tvDescription.setText(Html.fromHtml(event.description));

                Utils.setTextWithNullCheck(tvDate, DateFormatter.format(eventDate.startDateTimeLocal));
                Utils.setTextWithNullCheck(tvDateDay, OnlyDayFormatter.format(eventDate.startDateTimeLocal));
                Utils.setTextWithNullCheck(tvDateMonth, OnlyMonthFormatter.format(eventDate.startDateTimeLocal));
                tvStartTime.setText(TimeFormatter.format(eventDate.startDateTimeLocal));

                // A non-zero end shows "start – end" with the end unit and hides the start unit.
                // Otherwise the end part is hidden and the unit appears after the start time.
                // INVISIBLE keeps the divider and end time's space so rows stay aligned.
                if (eventDate.endDateTimeLocal.getTime() != 0) {
                    tvEndTime.setText(TimeFormatter.format(eventDate.endDateTimeLocal));
                    tvTimeDivider.setVisibility(View.VISIBLE);
                    tvEndTime.setVisibility(View.VISIBLE);
                    tvEndTimeUnit.setVisibility(View.VISIBLE);
                    tvStartTimeUnit.setVisibility(View.GONE);
                }
                else
                {
                    tvTimeDivider.setVisibility(View.INVISIBLE);
                    tvEndTime.setVisibility(View.INVISIBLE);
                    tvEndTimeUnit.setVisibility(View.GONE);
                    tvStartTimeUnit.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Iterates from the beginning up to position i, so the cost grows with i. Returns null
         * when i is past the end.
         */
        public Object getItem(final int i) {
            int index = 0;
            for (final BerchtesgadenUtils.EventCalendar.EventDate eventDate : events) {
                if (index == i) {
                    return eventDate;
                }
                index++;
            }
            return null;
        }

        public long getItemId(final int i) {
            return i;
        }


        /**
         * Reuses the ViewHolder stored in the tag for recycled rows, otherwise inflates a new row
         * and attaches a new holder.
         */
        public View getView(final int i, final View view, final ViewGroup viewgroup) {
            final BerchtesgadenUtils.EventCalendar.EventDate eventDate = (BerchtesgadenUtils.EventCalendar.EventDate)this.getItem(i);

            ViewHolder vh;
            View v = view;
            if (view == null) {
                v = RMLayoutInflater.from(BerchtesgadenEvents.this).inflate(R.layout.rm_berchtesgaden_event_row, null);
                vh = new ViewHolder(v);
                v.setTag(vh);
            } else {
                vh = (ViewHolder)view.getTag();
            }

            // Resets visibility first, because a recycled row may still carry the hidden state
            // from its previous position.
            Utils.setVisibilityWithNullCheck(vh.grpDate, View.VISIBLE);
            Utils.setVisibilityWithNullCheck(vh.divider, View.VISIBLE);

            // The first row never has a divider. A later row that starts on the same calendar day
            // as the row above hides its date column (keeping its space) and its divider, so
            // events on one day read as a group.
            if (i == 0)
                Utils.setVisibilityWithNullCheck(vh.divider, View.GONE);
            else if (i>0)
            {
                BerchtesgadenUtils.EventCalendar.EventDate eventDate1 = (BerchtesgadenUtils.EventCalendar.EventDate)this.getItem(i-1);
                if (eventDate.startDateTimeLocal.getYear() == eventDate1.startDateTimeLocal.getYear()
                        && eventDate.startDateTimeLocal.getMonth() == eventDate1.startDateTimeLocal.getMonth()
                        && eventDate.startDateTimeLocal.getDate() == eventDate1.startDateTimeLocal.getDate()) {
                    Utils.setVisibilityWithNullCheck(vh.grpDate, View.INVISIBLE);
                    Utils.setVisibilityWithNullCheck(vh.divider, View.GONE);
                }
            }

            vh.setEvent(eventDate);
            return v;
        }

    }
}
