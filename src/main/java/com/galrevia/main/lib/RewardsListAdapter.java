/*
 * Feeds a list view from a list of RowInfo items, using two view types: items whose type is
 * exactly "row" get the content layout with a title, an async-loaded thumbnail and an unread dot,
 * and every other item gets the section header layout. Each inflated view stores a Holder in its
 * tag, so recycled views skip the findViewById lookups. Thumbnails go through one image processor,
 * built in the constructor, that scales them to a square and masks their corners. setRows swaps in
 * a new list and tells the list view to redraw.
 */
package com.galrevia.main.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrevia.main.R;

import greendroid.image.ChainImageProcessor;
import greendroid.image.ImageProcessor;
import greendroid.image.MaskImageProcessor;
import greendroid.image.ScaleImageProcessor;
import greendroid.widget.AsyncImageView;

import java.util.ArrayList;
import java.util.List;

public class RewardsListAdapter extends BaseAdapter {
	protected List<RowInfo> items;
	protected LayoutInflater mInflater;
	protected ImageProcessor mImageProcessor;
	/**
	 * A dimen resource id, not pixels; prepareImageProcessor turns it into a pixel size.
	 */
	protected int dimension;
	protected int resourceId, textViewResourceId, imageViewResourceId, sectionResourceId;

	/**
	 * Uses R.dimen.thumbnail_size as the thumbnail size; the other constructor takes it as a
	 * parameter.
	 */
	public RewardsListAdapter(Context context, int resourceId, int itemResourceId, int textViewResourceId, int imageViewResourceId) {
		this.resourceId = resourceId;
		this.textViewResourceId = textViewResourceId;
		this.imageViewResourceId = imageViewResourceId;
		// The itemResourceId argument becomes the section header layout.
		this.sectionResourceId = itemResourceId;
		this.dimension = R.dimen.thumbnail_size;
		items = new ArrayList<RowInfo>();
		mInflater = LayoutInflater.from(context);
		// Must come after dimension is assigned, because prepareImageProcessor reads it.
		prepareImageProcessor(context);
	}
	
	public RewardsListAdapter(Context context, int resourceId, int itemResourceId, int textViewResourceId, int imageViewResourceId,
			int dimension) {
		this.resourceId = resourceId;
		this.textViewResourceId = textViewResourceId;
		this.imageViewResourceId = imageViewResourceId;
		this.sectionResourceId = itemResourceId;
		this.dimension = dimension;
		items = new ArrayList<RowInfo>();
		mInflater = LayoutInflater.from(context);
		prepareImageProcessor(context);
	}

	/**
	 * Chooses at random, once per adapter, between a rounded-corner mask and an octagon mask; both
	 * first scale the image to size by size with FIT_XY.
	 */
	protected void prepareImageProcessor(Context context) {
		int size = context.getResources().getDimensionPixelSize(dimension);
		int radius = context.getResources().getDimensionPixelSize(R.dimen.thumbnail_radius);
		
		// Example of applying a Scale and Rounded corner mask image processor
		if (Math.random() >= .5f) {
			
			mImageProcessor = new ChainImageProcessor(new ScaleImageProcessor(size, size, ImageView.ScaleType.FIT_XY), new MaskImageProcessor(radius));

		} else {
			// Cuts each corner diagonally by radius along both edges, so with size 100 and radius
			// 10 the top edge runs from x=10 to x=90 before slanting down to (100, 10).
			Path path = new Path();
			path.moveTo(radius, 0); // Top
			path.lineTo(size - radius, 0);
			path.lineTo(size, radius); // Right
			path.lineTo(size, size - radius);
			path.lineTo(size - radius, size); // Bottom
			path.lineTo(radius, size);
			path.lineTo(0, size - radius); // Left
			path.lineTo(0, radius);
			path.close(); // Back to start

			Bitmap mask = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(mask);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			paint.setColor(Color.RED);
			canvas.drawPath(path, paint);

			mImageProcessor = new ChainImageProcessor(new ScaleImageProcessor(size, size, ImageView.ScaleType.FIT_XY), new MaskImageProcessor(mask));
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		View view = convertView;
		// Type 0 is any item whose type is not "row", including a null type.
		if(getItemViewType(position) == 0){
			
			/* Section headers */
			if(sectionResourceId != R.layout.reward_section_none) {
					
				Log.i("","no section");
				if (view == null) {
					view = mInflater.inflate(sectionResourceId, null);
					holder = new Holder();
		
					holder.sectionTitle = (TextView) view.findViewById(textViewResourceId);
		
					view.setTag(holder);
				} else {
					// Recycling across types does not happen, because getViewTypeCount reports two
					// types, so this tag is a header Holder.
					holder = (Holder) view.getTag();
				}
		
				// The header layout may lack the text view id, in which case nothing is set.
				if (holder.sectionTitle != null) {
					holder.sectionTitle.setText(getItem(position).title);
				}
			}
			
		} else {
			
			/* Content rows */
			if (view == null) {
				view = mInflater.inflate(resourceId, null);
				holder = new Holder();
	
				holder.text = (TextView) view.findViewById(textViewResourceId);
				holder.dot = (ImageView) view.findViewById(R.id.imgDot);
				holder.image = (AsyncImageView) view.findViewById(imageViewResourceId);
				// The processor is attached once per inflated view and stays with it through
				// recycling.
				holder.image.setImageProcessor(mImageProcessor);
	
				view.setTag(holder);
			} else {
				holder = (Holder) view.getTag();
			}
	
			if (holder.text != null) {
				holder.text.setText(getItem(position).title);
			}
	
			if (holder.image != null) {
				// The thumbnail loads asynchronously into the view, and the processor is applied
				// to the loaded image.
				holder.image.setUrl(getItem(position).thumbnail);
			}
			
			if (holder.dot != null) {
				// The dot marks unread items; INVISIBLE keeps its space so the row layout does not
				// shift.
				holder.dot.setVisibility(getItem(position).read ? View.INVISIBLE : View.VISIBLE); 
			}
		}

		return view;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public RowInfo getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int i) {
		// Rows added without an id all report 0.
		return items.get(i).id;
	}

	@Override
	public int getItemViewType(int position) {
        // A case-sensitive match, so "Row" or a null type gives a header.
        return "row".equals(items.get(position).type) ? 1 : 0;
    }

	@Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType can return (0 and 1).
        return 2;
    }
	
	public void setRows(List<RowInfo> infos) {
		// Keeps the caller's list itself, so the caller's later edits show up after the next
		// notify.
		items = infos;
		notifyDataSetChanged();
	}

	public List<RowInfo> getItems() {
		return items;
	}

	/**
	 * Caches the child views of one inflated row; headers fill only sectionTitle, and content rows
	 * fill the other three fields.
	 */
	static class Holder {
		public TextView sectionTitle, text;
		public AsyncImageView image;
		public ImageView dot;
	}
}
