/*
 * Shows the devices found on the network in a thumbnail grid and sends a launch command for the
 * one the user taps. A refresh can start from activity creation, a swipe, the refresh menu item,
 * refreshIfEmpty or an UPDATE_DEVICE broadcast. Each one runs DeviceListSource on an IO thread and
 * hands the list to updateAdapter on the main thread. A tap sends the launch command and then
 * broadcasts UPDATE_DEVICE, which comes back as a refresh through the receiver registered in
 * onCreate. The thumbnail loader is paused and resumed with the fragment lifecycle and closed in
 * onDestroy.
 */
package ralbenix.remote.tv.rokutvremote.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import e.g.e.c;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import ralbenix.remote.tv.rokutvremote.R;
import ralbenix.remote.tv.rokutvremote.adapter.DeviceAdapter;
import ralbenix.remote.tv.rokutvremote.task.DeviceListSource;
import ralbenix.remote.tv.rokutvremote.task.RemoteCallback;
import ralbenix.remote.tv.rokutvremote.task.SendCommandTask;
import ralbenix.remote.tv.rokutvremote.helper.ThumbnailLoader;
import ralbenix.remote.tv.rokutvremote.helper.PermissionUtils;
import ralbenix.remote.tv.rokutvremote.util.cache.ThumbnailCache;
import ralbenix.remote.tv.rokutvremote.util.HostResolver;
import ralbenix.remote.tv.rokutvremote.util.EventType;

public class DeviceListFragment extends Fragment {
    private DeviceAdapter deviceAdapter;
    /**
     * Holds every device-list subscription so that onDestroy can cancel them all at once.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private int columnSpacing;
    private int columnWidth;
    /**
     * Passed to DeviceAdapter, and its handleMessage is empty, so any message posted here is
     * dropped.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override // android.os.Handler
        public void handleMessage(Message message) {
        }
    };

    private SwipeRefreshLayout refreshLayout;
    private ThumbnailLoader thumbnailLoader;
    /**
     * Registered on the activity in onCreate and unregistered in onDestroy, so it can fire before
     * the view exists.
     */
    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override // android.content.BroadcastReceiver
        public void onReceive(Context context, Intent intent) {
            refreshDevices();
        }
    };

    private void onDevicesReceived(Object event) throws Exception {
        // The list is already being observed on the main thread, so the adapter can be changed
        // directly.
        updateAdapter((List) event);
    }

    private void onDeviceClicked(AdapterView<?> adapterView, View view, int index, long id) {
        // The tapped grid item supplies the value passed to sendLaunchCommand.
        sendLaunchCommand(((e.g.c.a) adapterView.getItemAtPosition(index)).a());
        // This broadcast is caught by updateReceiver in this fragment, so each tap also reloads
        // the device list.
        getContext().sendBroadcast(new Intent("ralbenix.remote.tv.rokutvremote.UPDATE_DEVICE"));
    }

    private void refreshDevices() {
        // refreshLayout is null until onCreateView runs, but the receiver can call this earlier.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        // subscribeOn keeps discovery off the UI thread, and observeOn brings the result back to
        // it before the adapter is touched.
        disposables.add(Observable.create(new DeviceListSource(getContext())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(obj -> onDevicesReceived(obj)));
    }

    private void updateAdapter(List<e.g.c.a> list) {
        // An empty result returns before clear(), so the devices already shown stay on screen.
        if (list.size() == 0) {
            return;
        }
        // The adapter is cleared and refilled item by item, and the grid is notified after both
        // steps.
        deviceAdapter.clear();
        deviceAdapter.notifyDataSetChanged();
        for (int i = 0; i < list.size(); i++) {
            deviceAdapter.add(list.get(i));
        }
        deviceAdapter.notifyDataSetChanged();
        if (isResumed()) {
        }
    }

    private void sendLaunchCommand(String appId) {
        // The target host is looked up from the activity each time, so a host change takes effect
        // on the next tap.
        String host = HostResolver.getHost(getActivity());
        c launchRequest = new c(host, appId);
        // The task runs with EventType.launch, and both callbacks are empty, so its result is not
        // acted on.
        new SendCommandTask(new e.g.b.c(launchRequest, null), new RemoteCallback() {
            @Override
            public void onResult(SendCommandTask.Result result) {

            }

            @Override
            public void onEventResult(EventType eventType, SendCommandTask.Result result) {
            }
        }).execute(EventType.launch);
    }

    public void refreshIfEmpty() {
        // Does nothing before onCreate has built the adapter or while any device is listed.
        if (deviceAdapter != null && deviceAdapter.getDeviceCount() == 0) {
            refreshDevices();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshDevices();
    }

    @Override
    
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Both values are in pixels and drive the column count worked out in onCreateView.
        this.columnWidth = getResources().getDimensionPixelSize(R.dimen.column_width);
        this.columnSpacing = getResources().getDimensionPixelSize(R.dimen.column_spacing);
        ThumbnailCache mImageCache = new ThumbnailCache(getActivity(), "thumbs");
        // Lets the thumbnail memory cache use a quarter of the available memory.
        mImageCache.setMemCacheSizePercent(0.25f);
        // The loader must exist before the adapter, which is built with it on the next lines.
        this.thumbnailLoader = new ThumbnailLoader(getActivity(), this.columnWidth);
        this.thumbnailLoader.setLoadingImage(R.drawable.thumb_loading);
        this.thumbnailLoader.addImageCache(getActivity().getSupportFragmentManager(), mImageCache);
        this.deviceAdapter = new DeviceAdapter(getActivity(), this.thumbnailLoader, new ArrayList(), this.handler);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ralbenix.remote.tv.rokutvremote.UPDATE_DEVICE");
        getActivity().registerReceiver(this.updateReceiver, intentFilter);
    }

    @Override
   
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_devices_fragment, menu);
    }

    @Override 
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = layoutInflater.inflate(R.layout.activity_device_list, container, false);
        // The grid uses the platform list id, and its layout listener below needs it to be final.
        final GridView gridView = rootView.findViewById(android.R.id.list);
        this.refreshLayout = rootView.findViewById(R.id.swipe_container);
        this.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                DeviceListFragment.this.refreshDevices();
            }
        });
        gridView.setAdapter(this.deviceAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView adapterView, View view, int index, long id) {
                DeviceListFragment.this.onDeviceClicked(adapterView, view, index, id);
            }
        });

        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Loading is paused only during a fling and only when hasHoneycomb is false.
                // Any other state resumes it.
                if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                    thumbnailLoader.setPauseWork(false);
                } else if (!PermissionUtils.hasHoneycomb()) {
                    thumbnailLoader.setPauseWork(true);
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        gridView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (deviceAdapter.getNumColumns() == 0) {
                    // Both operands are ints, so the division truncates already. For example, a
                    // width of 1080 with a 300 column width and 20 spacing gives 1080 / 320 = 3
                    // columns.
                    int numColumns = (int) Math.floor(gridView.getWidth() / (columnWidth + columnSpacing));
                    if (numColumns > 0) {
                        // Continuing the example, 1080 / 3 - 20 gives items 340 pixels high.
                        int itemHeight = (gridView.getWidth() / numColumns) - columnSpacing;
                        deviceAdapter.setNumColumns(numColumns);
                        deviceAdapter.setItemHeight(itemHeight);

                        // The listener is removed only once a nonzero column count has been set,
                        // so passes with zero width keep it attached.
                        if (PermissionUtils.hasJellyBean()) {
                            gridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            gridView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                    }
                }
            }
        });

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any discovery still running so it cannot deliver to a destroyed fragment.
        this.disposables.dispose();
        this.thumbnailLoader.closeCache();
        // Pairs with the registerReceiver in onCreate, and both use the activity as context.
        getActivity().unregisterReceiver(this.updateReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != R.id.action_refresh) {
            // Returning false leaves any other item to the activity or to other fragments.
            return false;
        }
        // The spinner is shown here, although refreshDevices calls setRefreshing(false) first.
        this.refreshLayout.setRefreshing(true);
        refreshDevices();
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears any pause left over from a fling, so that loader tasks told to exit early are not
        // left waiting.
        thumbnailLoader.setPauseWork(false);
        thumbnailLoader.setExitTasksEarly(true);
        // Writes pending cache entries out before the fragment leaves the foreground.
        thumbnailLoader.flushCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        thumbnailLoader.setExitTasksEarly(false);
        // Rebinds the visible items so that thumbnail loads dropped during the pause are requested
        // again.
        deviceAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
