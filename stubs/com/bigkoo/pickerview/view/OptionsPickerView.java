// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview): picks one item per level from one,
// two or three linked lists (a change in a column resets the columns after it). Items show
// their getPickerViewText() if they have one, otherwise toString().
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;
    private Column column1, column2, column3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        items1 = options1;
        items2 = options2;
        items3 = options3;
        // Columns are made only on the first call, so later calls keep the first call's column
        // count; the library shows or hides its second and third wheels on each setPicker call.
        if (column1 == null) {
            column1 = new Column();
            column2 = options2 == null ? null : new Column();
            column3 = options3 == null ? null : new Column();
        }
        column1.setItems(texts(items1), options.option1);
        fillColumn2();
    }

    private void fillColumn2() {
        if (column2 != null) {
            column2.setItems(texts(at(items2, column1.getSelected())), 0);
            fillColumn3();
        }
    }

    private void fillColumn3() {
        if (column3 != null) {
            column3.setItems(texts(at(at(items3, column1.getSelected()), column2.getSelected())), 0);
        }
    }

    @Override
    protected void onColumnPicked(Column column) {
        if (column == column1) {
            fillColumn2();
        } else if (column == column2) {
            fillColumn3();
        }
    }

    @Override
    protected void onSubmit(View v) {
        if (column1.size() == 0 || options.optionsSelectListener == null) {
            return;
        }
        options.optionsSelectListener.onOptionsSelect(column1.getSelected(),
                column2 == null ? 0 : column2.getSelected(), column3 == null ? 0 : column3.getSelected(), v);
    }

    private static <E> List<E> at(List<List<E>> lists, int index) {
        return lists == null || index >= lists.size() || lists.get(index) == null
                ? Collections.<E>emptyList() : lists.get(index);
    }

    private static List<String> texts(List<?> items) {
        List<String> texts = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                texts.add(text(item));
            }
        }
        return texts;
    }

    /**
     * This stub calls getPickerViewText on any item whose class declares it; the library uses it
     * only for items that implement its IPickerViewData interface.
     */
    private static String text(Object item) {
        if (item == null) {
            return "";
        }
        try {
            Method m = item.getClass().getMethod("getPickerViewText");
            return String.valueOf(m.invoke(item));
        } catch (ReflectiveOperationException e) {
            return item.toString();
        }
    }
}
