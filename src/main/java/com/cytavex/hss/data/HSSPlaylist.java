package com.cytavex.hss.data;

import com.cytavex.hss.HSSLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A simple playlist sink, useful for navigating between different contents.
 */
public class HSSPlaylist
{
    /**
     * Changing this list directly bypasses listener notifications and the current-item rules
     * below.
     */
    public ArrayList<HSSPlaylistItem> items = new ArrayList<HSSPlaylistItem>();

    /**
     * The following class is a special listener object to register and unregister
     * for notifications about the Playlist.
     */
    public interface HSSPlaylistListener
    {
        void onCurrentPlaylistItemChanged(HSSPlaylistItem item);

        void onPlaylistChanged();
    }

    /**
     * Keyed by the listener itself, so registering the same listener twice keeps a single entry.
     */
    public HashMap<HSSPlaylistListener, HSSPlaylistListener> listeners =
            new HashMap<HSSPlaylistListener, HSSPlaylistListener>();

    /**
     * The following allows you to keep track of what item is currently being played
     * in your playlist.
     */
    public HSSPlaylistItem currentItem = null;

    public HSSPlaylist()
    {
        super();
    }

    /**
     * Adds an item to the playlist.
     *
     * @param item
     */
    public void addItem(HSSPlaylistItem item)
    {
        items.add(item);

        // Listeners hear about the list change before the current item is set.
        notifyPlaylistChanged();

        //the first added item becomes the current one
        if(items.size()==1)
        {
            setCurrentItem(0);
        }
    }

    /**
     * Retrieves the index of the item being currently played in the playlist.
     *
     * @return the index. -1 if there is no current item.
     */
    public int getCurrentIndex()
    {
        // indexOf returns the first match, so an item added twice always reports its earlier
        // position.
        if (currentItem != null)
            return items.indexOf(currentItem);
        else
            return -1;
    }

    /**
     * Retrieves the current Item for the playlist.
     *
     * @return
     */
    public HSSPlaylistItem getCurrentItem()
    {
        return currentItem;
    }

    /**
     * This method already takes the item index of the current item into account and returns the next to play in the
     * Playlist
     *
     * @return index of next item
     */
    public int getNextItemIndex()
    {
        // Wraps around: with 3 items, index 2 gives 0. Gives -1 when nothing is current.
        int curIndex = getCurrentIndex();
        if (curIndex == -1)
            return -1;

        //go to next item in playlist if current is not last one
        if(curIndex < items.size()-1)
            return curIndex+1;
        else
            return 0;
    }

    /**
     * Retrieves the number of items present in the playlist.
     *
     * @return
     */
    public int getSize()
    {
        return items.size();
    }

    /**
     * It allows you to insert an item at the desired index
     * 
     * @param item
     * @param index
     */
    public void insertItem(HSSPlaylistItem item, int index)
    {
        // index must be within 0..size or add throws before any listener is told. Inserting before
        // the current item shifts its index but keeps the same item current.
        items.add(index,item);

        notifyPlaylistChanged();

        //the first inserted item becomes the current one
        if(items.size()==1)
        {
            setCurrentItem(0);
        }
    }

    /**
     * Retrieves the list of HSSPlayListItems currently in the playlist.
     */
    public List<HSSPlaylistItem> items()
    {
        // Returns a copy; changing it leaves the playlist untouched.
        return new ArrayList<HSSPlaylistItem>(items);
    }

    public final void notifyPlaylistChanged()
    {
        // Iterates a copy so a listener may register or unregister from inside its callback.
        for (HSSPlaylistListener listener : new ArrayList<HSSPlaylistListener>(listeners.values()))
        {
            listener.onPlaylistChanged();
        }
    }

    public void registerListener(HSSPlaylistListener l)
    {
        listeners.put(l, l);
    }

    public void removeItem(int index)
    {
        // An out-of-range index throws here, before any notification.
        items.remove(index);

        notifyPlaylistChanged();

        // the current item may have been removed: clear it rather than selecting another one
        if (currentItem != null && !items.contains(currentItem))
        {
            setCurrentItem(-1);
        }
    }

    /**
     * Ask the playlist to set the current item
     *
     * @param index of the item which should be set as current, negative to clear it
     */
    public void setCurrentItem(int index)
    {
        // An index at or past the size throws before currentItem changes. Listeners are notified
        // even when the item stays the same.
        if (index >= 0)
            currentItem = items.get(index);
        else
            currentItem = null;

        ArrayList<HSSPlaylistListener> listenersCopy = new ArrayList<>(listeners.values());

        HSSLog.d("HSSPlaylist", "setCurrentItem with index " + index);

        for (HSSPlaylistListener listener:listenersCopy)
        {
            listener.onCurrentPlaylistItemChanged(currentItem);
        }
    }

    public void unregisterListener(HSSPlaylistListener l)
    {
        listeners.remove(l);
    }
}
