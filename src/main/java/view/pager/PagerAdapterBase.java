package view.pager;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

public abstract class PagerAdapterBase {

    public final DataSetObservable dataObservable = new DataSetObservable();
    public DataSetObserver dataObserver;

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object obj);

    public void onItemSelected(Object item) {
    }

    public abstract void destroyItem(ViewPager pager, int index, Object item);

    public abstract Object instantiateItem(ViewGroup group, int index);

    public int getItemPosition() {
        return -1;
    }

    public void notifyAttached() {
    }

    public void attachToPager(ViewPager pager) {
    }

    public CharSequence getPageTitle(int index) {
        return null;
    }

    /**
     * The pager observer is read and called while holding this adapter's lock, and it always runs
     * before observers registered on dataObservable.
     */
    public final void notifyDataChanged() {
        // Notify both the registered pager observer and the system DataSetObservable
        synchronized (this) {
            DataSetObserver observer = dataObserver;
            if (observer != null) {
                observer.onChanged();
            }
        }
        dataObservable.notifyChanged();
    }

    /**
     * Only one pager observer is kept. Registering replaces the previous one, and passing null
     * stops its notifications.
     */
    public final void registerDataObserver(DataSetObserver observer) {
        synchronized (this) {
            dataObserver = observer;
        }
    }
}
