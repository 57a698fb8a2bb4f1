// Stand-in for com.yancy.gallerypick.inter.IHandlerCallBack (library GalleryPick): the picker's
// callbacks, called on the main thread: onStart when opened, then onSuccess(paths) or onCancel
// or onError, then onFinish.
package com.yancy.gallerypick.inter;

import java.util.List;

public interface IHandlerCallBack {
    void onStart();

    void onSuccess(List<String> photoList);

    void onCancel();

    void onFinish();

    void onError();
}
