/*
 * Keeps a plain Java list and its PDF array form in step. Reads such as get, contains, indexOf,
 * size and iteration consult only the list. The add, set and remove methods and their bulk forms
 * convert elements and change both sides. equals and hashCode follow the list, while toString
 * shows the COS array. Iterators, list iterators and subList are views of the list alone, so
 * changes made through them do not reach cosArray.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import com.tom_roush.pdfbox.cos.COSArray;
import com.tom_roush.pdfbox.cos.COSBase;
import com.tom_roush.pdfbox.cos.COSString;

/**
 * Mirrors a Java list into a COSArray, applying each mutation to both at the same index. The two
 * must start with equal length and order. Elements must be String, stored as COSString, or
 * ResultProvider, stored as getResult(); anything else throws ClassCastException.
 */
public class CosArrayList<E> implements List<E>
{
    /**
     * PDF-side copy, where position i holds the COS form of list element i.
     */
    public final COSArray cosArray;
    /**
     * Holds the original elements that every read method returns.
     */
    public final List<E> list;

    public CosArrayList()
    {
        this.cosArray = new COSArray();
        this.list = new ArrayList<>();
    }

    /**
     * Both arguments are kept by reference, so the caller must hand in matching contents and stop
     * changing them directly.
     */
    public CosArrayList(List<E> list, COSArray cosArray)
    {
        this.list = list;
        this.cosArray = cosArray;
    }


    @Override
    public boolean add(E e)
    {
        // Strings become new COSString objects. Any other element is cast to ResultProvider, and
        // its result is stored.
        if (e instanceof String)
        {
            cosArray.add(new COSString((String) e));
        }
        else if (cosArray != null)
        {
            cosArray.add(((ResultProvider) e).getResult());
        }
        return list.add(e);
    }

    @Override
    public void add(int index, E element)
    {
        // The list is changed first, so an out-of-range index throws before cosArray is touched.
        list.add(index, element);
        if (element instanceof String)
        {
            cosArray.add(index, new COSString((String) element));
        }
        else
        {
            cosArray.add(index, ((ResultProvider) element).getResult());
        }
    }

    @Override
    public boolean addAll(Collection<? extends E> c)
    {
        // Conversion happens before either side changes, so an element of the wrong type throws
        // ClassCastException with both sides intact.
        cosArray.addAll(toCosObjects(c));
        return list.addAll(c);
    }

    /**
     * Converts elements in iteration order with the same String or ResultProvider rule as add. An
     * empty collection gives an empty list.
     */
    public final List<COSBase> toCosObjects(Collection<?> c)
    {
        List<COSBase> cosBases = new ArrayList<COSBase>();
        for (Object item : c)
        {
            if (item instanceof String)
            {
                cosBases.add(new COSString((String) item));
            }
            else
            {
                cosBases.add(((ResultProvider) item).getResult());
            }
        }
        return cosBases;
    }

    @Override
    public boolean addAll(int index, Collection<? extends E> c)
    {
        cosArray.addAll(index, toCosObjects(c));
        return list.addAll(index, c);
    }

    @Override
    public void clear()
    {
        list.clear();
        cosArray.clear();
    }

    @Override
    public boolean contains(Object arg0)
    {
        return list.contains(arg0);
    }

    @Override
    public boolean containsAll(Collection<?> arg0)
    {
        return list.containsAll(arg0);
    }

    @Override
    public boolean equals(Object arg0)
    {
        return list.equals(arg0);
    }

    @Override
    public E get(int arg0)
    {
        return list.get(arg0);
    }

    @Override
    public int hashCode()
    {
        return list.hashCode();
    }

    @Override
    public int indexOf(Object arg0)
    {
        return list.indexOf(arg0);
    }

    @Override
    public boolean isEmpty()
    {
        return list.isEmpty();
    }

    @Override
    public Iterator<E> iterator()
    {
        return list.iterator();
    }

    @Override
    public int lastIndexOf(Object arg0)
    {
        return list.lastIndexOf(arg0);
    }

    @Override
    public ListIterator<E> listIterator()
    {
        return list.listIterator();
    }

    @Override
    public boolean remove(Object arg0)
    {
        // Only the first occurrence, found by the list's equals, is removed, and the same index is
        // dropped from cosArray.
        int index = list.indexOf(arg0);
        if (index >= 0)
        {
            list.remove(index);
            cosArray.remove(index);
            return true;
        }
        else
        {
            return false;
        }

    }

    @Override
    public E remove(int arg0)
    {
        // cosArray is shortened first, so an invalid index throws there before the list changes.
        cosArray.remove(arg0);
        return list.remove(arg0);
    }

    @Override
    public boolean removeAll(Collection<?> arg0)
    {
        // Each side matches on its own terms: cosArray compares the converted COS objects, and the
        // list compares the original elements.
        cosArray.removeAll(toCosObjects(arg0));
        return list.removeAll(arg0);
    }

    @Override
    public boolean retainAll(Collection<?> arg0)
    {
        cosArray.retainAll(toCosObjects(arg0));
        return list.retainAll(arg0);
    }

    @Override
    public E set(int arg0, E arg1)
    {
        // The new value is converted and stored in cosArray before the list replaces its element
        // and returns the old one.
        if (arg1 instanceof String)
        {
            cosArray.set(arg0, new COSString((String) arg1));
        }
        else
        {
            cosArray.set(arg0, ((ResultProvider) arg1).getResult());
        }
        return list.set(arg0, arg1);
    }

    @Override
    public int size()
    {
        return list.size();
    }

    @Override
    public List<E> subList(int arg0, int arg1)
    {
        return list.subList(arg0, arg1);
    }

    @Override
    public Object[] toArray()
    {
        return list.toArray();
    }

    @Override
    public String toString()
    {
        return "COSArrayList{" + cosArray.toString() + "}";
    }

    @Override
    public ListIterator<E> listIterator(int arg0)
    {
        return list.listIterator(arg0);
    }

    @Override
    public <X> X[] toArray(X[] arg0)
    {
        return list.toArray(arg0);
    }
}
