/*
 * Keeps an app-wide snapshot of the events held by the server requests object and relays its
 * update notifications to ScarpedApp. start registers a callback once, and that callback posts
 * each notification to the main looper. There, onEventsUpdated rebuilds the whole calendar and
 * onPathConditionsUpdated forwards the signal. Readers get the latest calendar from getEvents and
 * the formatted path-condition update time from lastUpdateString.
 */
package de.jalmetix.utils;

import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.google.common.collect.TreeMultiset;

import de.jalmetix.scarpedAPI.BSREventArray;
import de.jalmetix.scarpedAPI.BSREventDateArray;
import de.jalmetix.scarpedAPI.BerchtesgadenServerRequests;
import de.jalmetix.scarpedAPI.BerchtesgadenServerRequestsCallback;
import de.jalmetix.scarpedAPI.SyncTracksProgressCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class BerchtesgadenUtils extends SyncTracksProgressCallback
{
	@SuppressWarnings("unused")
	private static final String TAG = BerchtesgadenUtils.class.getName();

	private static ScarpedApp scarpedApp = ScarpedApp.getInstance();
	private static SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(scarpedApp);
	
	public static final BerchtesgadenServerRequests sBerchtesgadenServerRequests = scarpedApp.getScarpedApp().getServerCommunicationAPI().getBerchtesgadenServerRequests();
	private static BerchtesgadenServerRequestsUpdates sBerchtesgadenServerRequestsUpdates = null;

	private static EventCalendar sEventCalendar = new EventCalendar();

	public static void start()
	{
		// The null check makes repeated calls harmless, since only the first one registers the
		// callback and builds the initial calendar.
		if(sBerchtesgadenServerRequestsUpdates == null)
		{
			sBerchtesgadenServerRequestsUpdates = new BerchtesgadenServerRequestsUpdates();
			sBerchtesgadenServerRequests.registerBerchtesgadenServerRequestsCallback(sBerchtesgadenServerRequestsUpdates);
			onEventsUpdated();
		}
	}

	private static void onEventsUpdated()
	{
		// Builds into a fresh object and swaps the reference at the end, so getEvents never
		// returns a half-filled calendar.
		EventCalendar eventCalendar = new EventCalendar();
		
		BSREventArray events = sBerchtesgadenServerRequests.getEvents();
		for(int j = 0; j < events.size(); ++j)
		{
			BerchtesgadenServerRequests.Event event = events.get(j);
			
			EventCalendar.Event eventCalendarEvent = new EventCalendar.Event(event.getTitle(), event.getDescription());
			
			BSREventDateArray dates = event.getDates();
			for(int k = 0; k < dates.size(); ++k)
			{
				BerchtesgadenServerRequests.Event.Date date = dates.get(k);
				
				Date startDateTimeLocal = date.getStartDateTimeLocal();
				// A start time of 0 ms counts as no start, and such dates are left out; the event
				// itself is still added below.
				if(startDateTimeLocal.getTime() != 0)
				{
					// events.size() is read before this event is appended, so it equals the index
					// the event will get; for example, the third event stores index 2.
					EventCalendar.EventDate eventCalendarDate = new EventCalendar.EventDate(Utils.fixLocalDate(startDateTimeLocal), Utils.fixLocalDate(date.getEndDateTimeLocal()), eventCalendar.events.size());
					eventCalendar.dates.add(eventCalendarDate);
				}
			}
			
			eventCalendar.events.add(eventCalendarEvent);
		}
		
		sEventCalendar = eventCalendar;
		
		// ScarpedApp is notified only when at least one event exists.
		if(!sEventCalendar.events.isEmpty())
			ScarpedApp.getInstance().onEventsUpdated();
	}

	private static void onPathConditionsUpdated()
	{
		ScarpedApp.getInstance().onPathConditionsUpdated();
	}

	public static EventCalendar getEvents()
	{
		return sEventCalendar;
	}

	public static String lastUpdateString()
	{
		Date date = lastUpdate();
		// A time of 0 means the path conditions have never been updated, which is shown as "-".
		if(date.getTime() == 0)
			return "-";
		else
		{
			// The date pattern comes from the translated strings, so the format follows the active
			// language.
			String datetimePattern = CommonUtils.translateString("path_conditions_updated_on_datetime_format");
			SimpleDateFormat datetimeFormat = new SimpleDateFormat(datetimePattern);
			return datetimeFormat.format(date);
		}
	}

	public static Date lastUpdate()
	{
		return Utils.fixLocalDate(sBerchtesgadenServerRequests.getPathConditionsLastUpdate());
	}
	
	public static void triggerPathConditionsUpdate()
	{
		sBerchtesgadenServerRequests.triggerPathConditionsUpdate();
	}
	
	private static class BerchtesgadenServerRequestsUpdates extends BerchtesgadenServerRequestsCallback
	{
		/**
		 * Posting to the main looper makes the rebuilds and the ScarpedApp notifications run on
		 * the UI thread, whatever thread the callback arrives on.
		 */
		private Handler uiHandler = new Handler(scarpedApp.getMainLooper());
		
		@Override
		public void onEventsUpdated()
		{
			uiHandler.post(new Runnable() { @Override public void run()
			{
				BerchtesgadenUtils.onEventsUpdated();
			}});
		}

		@Override
		public void onPathConditionsUpdated()
		{
			uiHandler.post(new Runnable() { @Override public void run()
			{
				BerchtesgadenUtils.onPathConditionsUpdated();
			}});
		}
	}
	
	public static class EventCalendar
	{
		public final ArrayList<Event> events = new ArrayList<Event>();
		/**
		 * Kept sorted by EventDate.compareTo; because it is a multiset, entries that compare equal
		 * are all kept.
		 */
		public final TreeMultiset<EventDate> dates = TreeMultiset.create();

		public static class Event
		{
			public final String title;
			public final String description;

			public Event(String title, String description)
			{
				this.title = title;
				this.description = description;
			}
		}

		public static class EventDate implements Comparable<EventDate>
		{
			public final Date startDateTimeLocal;
			public final Date endDateTimeLocal;
			/**
			 * Position of the owning Event in the events list of the same calendar.
			 */
			public final int eventIndex;

			public EventDate(Date startDateTimeLocal, Date endDateTimeLocal, int eventIndex)
			{
				this.startDateTimeLocal = startDateTimeLocal;
				this.endDateTimeLocal = endDateTimeLocal;
				this.eventIndex = eventIndex;
			}

			@Override
			public int compareTo(EventDate another)
			{
				// Orders by start, then puts a null end before any end, then orders by end, then
				// by event index; for example, two dates starting at 10:00 with ends null and
				// 12:00 sort with the null end first.
				if(!startDateTimeLocal.equals(another.startDateTimeLocal))
					return startDateTimeLocal.compareTo(another.startDateTimeLocal);
				else if(endDateTimeLocal == null)
					return another.endDateTimeLocal == null ? 0 : -1;
				else if(another.endDateTimeLocal == null)
					return 1;
				else if(!endDateTimeLocal.equals(another.endDateTimeLocal))
					return endDateTimeLocal.compareTo(another.endDateTimeLocal);
				else
					return Integer.valueOf(eventIndex).compareTo(another.eventIndex);
			}
		}
	}
}
