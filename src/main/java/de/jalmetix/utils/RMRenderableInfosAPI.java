/*
 * Keeps caller-chosen integer ids linked to renderer icon ids, together with the title, category,
 * text and intent given at creation, in two maps that mirror each other. createShapeIcon replaces
 * any icon already under the same id, makes sure the extra shape layer exists, has the icon
 * created on the GL thread and blocks until its renderable id comes back, then records it and adds
 * it to that layer. removeShape posts the renderable deletion to the GL thread without waiting,
 * takes the icon off the layer, deletes the layer once it is empty and drops both map entries.
 * getShapeInfo answers from these maps first and falls back to the shape database for renderables
 * not created here.
 */
package de.jalmetix.utils;

import android.content.ComponentName;
import android.content.Intent;
import android.util.Pair;
import android.util.SparseArray;

import de.jalmetix.scarpedAPI.ScarpedRendererAPI;
import de.jalmetix.scarpedAPI.ShapeLayerAPI;
import de.jalmetix.scarpedAPI.ShapeObject;
import de.jalmetix.scarpedAPI.Vector4f;

import java.math.BigInteger;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class RMRenderableInfosAPI {
	/**
	 * Keyed by caller id; each value pairs the stored shape info with the renderer id returned for
	 * it.
	 */
	protected SparseArray<Pair<ShapeInfos, BigInteger>> m_Id2RenderableId = new SparseArray<Pair<ShapeInfos, BigInteger>>();
	/**
	 * Reverse of m_Id2RenderableId; createShapeIcon and removeShape add and delete entries in both
	 * maps together, so each renderer id maps back to exactly one caller id.
	 */
	protected HashMap<BigInteger, Integer> m_RenderableId2Id = new HashMap<BigInteger, Integer>();
	
	public class ShapeInfos {
		public String title;
		public String category;
		public String description;
		public Intent intent;
				
		public ShapeInfos(Intent _intent, String _title, String _category, String _description) {
			title=_title;
			category=_category;
			description=_description;
			intent = _intent;
		}
	}
	
	public ShapeInfos getShapeInfo(BigInteger RenderableId) {
		if(m_RenderableId2Id.containsKey(RenderableId)) {
			// Known renderer ids resolve through the reverse map to the caller id and then to the
			// info stored at creation.
			return m_Id2RenderableId.get(m_RenderableId2Id.get(RenderableId)).first;
		}
		else {	
			BigInteger shapeId = ScarpedApp.getInstance().getScarpedApp().getShapeDatabaseAPI().getShapeIDFromShapeRenderableID(RenderableId);
			// intValue keeps only the low 32 bits of the BigInteger, so the test is made on those
			// bits; a result of zero or below yields null.
			if(shapeId.intValue() > 0) {
				ShapeObject object = ScarpedApp.getInstance().getScarpedApp().getShapeDatabaseAPI().getShapeObject(shapeId);
				Intent intent = null;
				String htmlInfo = "html_info";
				// An intent is built only when html_info exists and is non-empty, with its value
				// passed as the URL extra; otherwise the returned info carries a null intent.
				if(object.hasAttribute(htmlInfo) && !object.getAttributeValue(htmlInfo).equals("")) {
					intent = new Intent("at.tao.schladming2013.PoIClicked");
					//TODO: sollte während der Initialisierung ein static-helper zum holen der MainTabActivity verfügbar gemacht werden
					// um generisch zu bleiben sollte man nicht nur den klassennamen als string angeben
					intent.setComponent(new ComponentName("at.tao.schladmingwm2013", "at.tao.schladmingwm2013.MapOverlayTab"));
					intent.putExtra("URL", object.getAttributeValue(htmlInfo));
				}
				// The description is always null for infos built from the database, and these
				// infos are not cached, so each lookup queries the database again.
				return new ShapeInfos(intent, object.getName(), object.getCategory(), null);
			}
		}
		return null;
	}
	
	public void createShapeIcon(Integer Id, Intent intent, float latitude, float longitude, String iconAssetPath, String overlayImagePath, String title, String category, String text, float newSizeHorizontal, float newSizeVertical, float updateDistance, float minUpdateDistance, int labelPlacement, Vector4f labelColor)
	{
		ShapeLayerAPI shapeLayerAPI = 	ScarpedApp.getInstance().getScarpedApp().getShapeLayerAPI();
		
		// Reusing an id replaces the old icon, because the old one is removed before the new one
		// is created.
		removeShape(Id);
		// Called on every creation, including when the layer already exists, since removeShape can
		// delete the layer once its last shape is gone.
		shapeLayerAPI.createShapeLayer(ScarpedApp.getInstance().getExtraShapeLayerName(), "", true);
		BigInteger iconId = createShapeIconOnGlThread(latitude, longitude, iconAssetPath, overlayImagePath, title, category, text, newSizeHorizontal, newSizeVertical, updateDistance, minUpdateDistance, labelPlacement, labelColor);
		// If creation produced no id, nothing is recorded, but any earlier icon under this id has
		// already been removed.
		if(iconId!=null) {
			m_Id2RenderableId.put(Id, new Pair<ShapeInfos, BigInteger>(new ShapeInfos(intent, title, category, text), iconId));	
			m_RenderableId2Id.put(iconId, Id);
			
			shapeLayerAPI.addShapeRenderableToLayer(iconId, ScarpedApp.getInstance().getExtraShapeLayerName());
		}
	}
	
	public boolean removeShape(Integer Id)
	{
		ShapeLayerAPI shapeLayerAPI = 	ScarpedApp.getInstance().getScarpedApp().getShapeLayerAPI();
		
		if(m_Id2RenderableId.indexOfKey(Id)>=0) { 
			// The stored renderer id is read from the map before any entry is removed; the
			// GL-thread delete is only posted and may run after the map cleanup below.
			deleteShapeRenderableOnGlThread(m_Id2RenderableId.get(Id).second);
			shapeLayerAPI.removeShapeRenderableFromLayer(m_Id2RenderableId.get(Id).second, ScarpedApp.getInstance().getExtraShapeLayerName());
			// The layer is deleted once its count reaches zero and recreated by the next
			// createShapeIcon.
			if(shapeLayerAPI.getShapeCount(ScarpedApp.getInstance().getExtraShapeLayerName())==0) {
				shapeLayerAPI.deleteShapeLayer(ScarpedApp.getInstance().getExtraShapeLayerName());
			}
			// The reverse entry is removed first, while the forward entry still supplies its key;
			// the other order would make this get return null.
			m_RenderableId2Id.remove(m_Id2RenderableId.get(Id).second);
			m_Id2RenderableId.remove(Id);
			return true;
		}
		else return false;
	}
	
	private BigInteger createShapeIconOnGlThread(float latitude, float longitude, String iconAssetPath, String overlayImagePath, String title, String category, String text, float newSizeHorizontal, float newSizeVertical, float updateDistance, float minUpdateDistance, int labelPlacement, Vector4f labelColor)
	{
		final ScarpedApp app = ScarpedApp.getInstance();
		final ScarpedRendererAPI rendererAPI = app.getScarpedApp().getScarpedRendererAPI();
		
		// Final copies of the arguments so the anonymous task can capture them.
		final float _latitude = latitude;
		final float _longitude = longitude;
		final String _iconAssetPath = iconAssetPath;
		final String _overlayImagePath = overlayImagePath;
		final String _title = title;
		final String _category = category;
		final String _text = text;
		final float _newSizeHorizontal = newSizeHorizontal;
		final float _newSizeVertical = newSizeVertical;
		final float _updateDistance = updateDistance;
		final float _minUpdateDistance = minUpdateDistance;
		final int _labelPlacement = labelPlacement;
		final Vector4f _labelColor = labelColor;
		
		RunnableFuture<BigInteger> entryCreateShapeIcon = new RunnableFuture<BigInteger>() {
			BigInteger shapeRenderableID;
			// volatile, and set only after shapeRenderableID is assigned, so a thread that sees
			// done as true also sees the id written by the GL thread.
			volatile boolean done = false;

			@Override
			public void run() {
				shapeRenderableID = rendererAPI.createShapeIcon(_latitude, _longitude, _iconAssetPath, _overlayImagePath, _title, _category, _text, _newSizeHorizontal, _newSizeVertical, _updateDistance, _minUpdateDistance, _labelPlacement, _labelColor);
				done = true;
			}

			@Override
			public boolean cancel(boolean mayInterruptIfRunning) {
				// The task cannot be cancelled: cancel always returns false and isCancelled always
				// reports false.
				return false;
			}

			@Override
			public boolean isCancelled() {
				return false;
			}

			@Override
			public boolean isDone() {
				return done;
			}

			@Override
			public BigInteger get() throws InterruptedException,
					ExecutionException {
				// Spins until the GL thread has run the task, requesting a render on every pass so
				// that the queued work gets executed, and never times out.
				while(!isDone()) {
					// keep requesting renders so the GL thread gets to run this task
					GLView view = app.getGLView();
					if(view != null) {
						view.requestRender();
					}
				}
				return shapeRenderableID;
			}

			@Override
			public BigInteger get(long timeout, TimeUnit unit)
					throws InterruptedException, ExecutionException,
					TimeoutException {
				// Example: a timeout of 2 seconds becomes 2000 ms. This variant does not request
				// renders, and when the time runs out it returns the current id, possibly null,
				// instead of throwing TimeoutException.
				long _timeout =  unit.toMillis(timeout);
				long current = new Date().getTime();
				while(!isDone()) {
					if(new Date().getTime() - current > _timeout) {
						break;
					}
				}
				return shapeRenderableID;
			}};
			
		// Queues the task on the GL view; the get below blocks the calling thread until run has
		// finished.
		ScarpedApp.runOnGLView(entryCreateShapeIcon);
		// wait for the run to be executed
		try {
			// Both catch blocks below only print the trace, and the method then returns null,
			// which createShapeIcon treats as a failed creation.
			return entryCreateShapeIcon.get();
		} catch (InterruptedException e1) {			
			e1.printStackTrace();
		} catch (ExecutionException e1) {
			e1.printStackTrace();
		}
		
		return null;
	}
	
	private void deleteShapeRenderableOnGlThread(final BigInteger shapeRenderableID)
	{
		final ScarpedRendererAPI rendererAPI = ScarpedApp.getInstance().getScarpedApp().getScarpedRendererAPI();
		
		Runnable entryDeleteShapeRenderable = new Runnable() {
			@Override
			public void run() {
				rendererAPI.deleteShapeRenderable(shapeRenderableID);				
			}};
		// Queued without any wait, so removeShape continues before the renderer has deleted the
		// icon.
		ScarpedApp.runOnGLView(entryDeleteShapeRenderable);
	}
}
