/*
 * Shows competitions as pages of thumbnail images in a PagedView, with a dot indicator and a
 * WebView that loads the link of the current page. On first creation it flips the ViewSwitcher and
 * fetches the competitions XML in FetchXmlTask. When the task finishes it builds a
 * CompetitionAdapter, sets the dots and loads the first link, then flips back. Across a
 * configuration change the parsed rows come back through onRetainNonConfigurationInstance, and
 * onCreate rebuilds the pages from them without a new request. Page changes keep the indicator dot
 * and the WebView in step with the visible page.
 */
package com.galrevia.main;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ViewSwitcher;

import com.galrevia.main.lib.RowInfo;

import greendroid.widget.AsyncImageView;
import greendroid.widget.PageIndicator;
import greendroid.widget.PagedAdapter;
import greendroid.widget.PagedView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CompetitionsActivity extends Activity implements View.OnClickListener {
	
	private ViewSwitcher switcher;
	private WebView webView;
	
	private Button btnBack;
	
    private PagedView pagedView;
    private PageIndicator pageIndicator;

    private CompetitionAdapter adapter;

    /**
     * Only page changes matter here, so both tracking callbacks are left empty.
     */
    private PagedView.OnPagedViewChangeListener mOnPagedViewChangedListener
    	= new PagedView.OnPagedViewChangeListener() {

        public void onStopTracking(PagedView pagedView) {
        }

        public void onStartTracking(PagedView pagedView) {
        }

        // newPage indexes the adapter directly, so moving to page 2 shows the third row's link and
        // marks the third dot.
        public void onPageChanged(PagedView pagedView, int previousPage, int newPage) {
            setActivePage(newPage);
            
            // change webview
            webView.loadUrl(adapter.getItem(newPage).link);
        }
    };
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.competitions);
        
        switcher = (ViewSwitcher) findViewById(R.id.switcher);        
        
        webView = (WebView) findViewById(R.id.webView);
        // Opens pages at 60 percent zoom; the built-in zoom controls let the user change it.
        webView.setInitialScale(60);
        webView.getSettings().setBuiltInZoomControls(true);     
        
        pagedView = (PagedView) findViewById(R.id.paged_view);
        pagedView.setOnPageChangeListener(mOnPagedViewChangedListener);   
        
        // Get the paged view indicator
        pageIndicator = (PageIndicator) findViewById(R.id.page_indicator_other);
        
        btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(this);
        
		// Holds the rows retained by the previous instance, or null on a fresh start; an empty
		// list is treated like null and triggers a new fetch.
		@SuppressWarnings("unchecked")
		List<RowInfo> list = (List<RowInfo>) getLastNonConfigurationInstance();    	
    	
    	if (list != null && list.size() > 0) {        
            adapter = new CompetitionAdapter(list);
            pagedView.setAdapter(adapter);
            
    		// One dot per competition, with the first dot active to match the first page.
    		pageIndicator.setDotCount(list.size());
    		pageIndicator.setActiveDot(0);	
    		
    		
        	// load the web view
        	webView.loadUrl(adapter.getItem(0).link);    	
    	} else {
    		// Flips to the switcher's other child while the request runs; onPostExecute calls
    		// showPrevious to flip back, so the two calls must stay paired.
    		switcher.showNext();
    		new FetchXmlTask().execute("http://members.rewardsportal.example/ma/ws/competitions/competitions.php");
    		
    	}
    	
    }
    
    private void setActivePage(int page) {
        // Update indicator
    	pageIndicator.setActiveDot(page);
    }    
    
	@Override
	public Object onRetainNonConfigurationInstance() {
		// the adapter is only set once loading has finished
		return adapter != null ? adapter.getItems() : null;
	}
	
	@Override
	protected void onDestroy() {
		// Frees the WebView's cached drawing and native resources before the activity goes; the
		// view must not be used after destroy().
		webView.destroyDrawingCache();
		webView.destroy();	
		super.onDestroy();
	}
	
	
	@Override
	public void onClick(View v) {
		if (v == btnBack) {			
			finish();
		}
	}

    
    /**
     * Inner, non-static task that writes the activity's adapter, pagedView, pageIndicator and
     * webView fields directly once the download ends.
     */
    class FetchXmlTask extends AsyncTask<String, String, List<RowInfo>> {

    	// can use UI thread here
    	protected void onPostExecute(List<RowInfo> result) {
            // result is never null, since doInBackground catches every exception and returns the
            // rows parsed so far; with zero rows the dot count is 0 and no page is loaded.
            adapter = new CompetitionAdapter(result);
            pagedView.setAdapter(adapter);
            
    		pageIndicator.setDotCount(result.size());
    		if (result.size() > 0) {
    			pageIndicator.setActiveDot(0);	
    			// retrieve the info page
            	webView.loadUrl(adapter.getItem(0).link);    	
    		}
    		switcher.showPrevious();
    	}    	
    	
    	@Override
    	protected List<RowInfo> doInBackground(String... uri) {
    		
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // Entity references stay as reference nodes instead of being replaced by their text.
            dbf.setExpandEntityReferences(false);
            List<RowInfo> list = new ArrayList<RowInfo>();
            
            try {
            	URL url = new URL(uri[0]);
            	HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            	conn.setRequestMethod("GET");
            	conn.setRequestProperty("Accept", "application/xml");

            	final InputStream in = conn.getInputStream();
            	final DocumentBuilder db = dbf.newDocumentBuilder();
            	final Document dom = db.parse(in);
            	final Element documentElement = dom.getDocumentElement();
            	
        		// Rows are the children of the root's first child, so the container element must
        		// follow the root's opening tag with no text node before it.
        		Node node = documentElement.getFirstChild();
        		
        		NodeList rows = node.getChildNodes() ;

        		// loop one row at a time
        		for (int i = 0; i < rows.getLength(); i++) {
        			if (rows.item(i).getNodeType() != Node.ELEMENT_NODE) continue; // indenting between rows
        			NodeList rowDetails = rows.item(i).getChildNodes();
        			
            		// With indenting text nodes between child elements, odd indices hold elements:
            		// 7, 11 and 15 are the fourth, sixth and eighth child elements of each row.
            		RowInfo row = new RowInfo();
            		row.type = "row";

            		// properties are read by fixed child position
            		row.title = rowDetails.item(7).getTextContent();
            		row.thumbnail = rowDetails.item(11).getTextContent();
            		row.link = rowDetails.item(15).getTextContent();

            		list.add(row);
        		}
        		
            } catch (Exception ex) {
            	ex.printStackTrace(); // the rows read so far, none when the feed can't be had
            }

            return list;    		
    	}
    }
    
    /**
     * Backs the PagedView with a row list; getItems returns that same list object to
     * onRetainNonConfigurationInstance.
     */
    private class CompetitionAdapter extends PagedAdapter {
        private List<RowInfo> items;
        
        public CompetitionAdapter(List<RowInfo> rows) {
        	items = rows;
        }
        
        public int getCount() {
            return items.size();
        }

        public RowInfo getItem(int position) {
            return items.get(position);
        }

        /**
         * Every item reports id 0, so ids cannot tell pages apart.
         */
        public long getItemId(int position) {
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a page only when no recycled view is offered; the layout's root must be an
            // AsyncImageView for the cast below to hold.
            if (convertView == null) {
            	convertView = getLayoutInflater().inflate(R.layout.competition_paged_item, parent, false);
            }
            ((AsyncImageView) convertView).setUrl(getItem(position).thumbnail);
            return convertView;
        }

		public List<RowInfo> getItems() {
			return items;
		}

        /**
         * Replaces the rows and tells the PagedView to rebuild its pages.
         */
        public void setItems(List<RowInfo> items) {
            this.items = items;
            this.notifyDataSetChanged();
        }
    }

}
