/*
 * Keeps one process-wide dd instance and sends requests through it, either returning the response
 * bytes synchronously or handing results and errors to callbacks on a Handler thread. The static
 * factory creates the instance lazily under a lock and can add the ec member to it later, when a
 * later caller asks for it. Each attempt builds a new dc and passes it the request fields and a
 * mode; the two-argument b overload can make a second attempt in mode 3. In the b methods, any
 * Throwable that is not a bf is replaced by a new bf, so callers only have to catch bf.
 */
package com.amap.api.services.a;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.net.Proxy;

public class dd
  extends da
{
  /**
   * The shared instance; it is only written inside the synchronized factory.
   */
  private static dd c;
  /**
   * Stays null unless some factory call passed enableClient true; a later call of that kind fills
   * it in on the existing instance.
   */
  private ec d;
  private Handler e;
  
  public static dd a(boolean enableClient)
  {
    return a(enableClient, 5);
  }
  
  /**
   * The first call fixes the Looper choice for the instance. Once d is set, the clientSize of a
   * later call has no effect; the public overload always passes 5.
   */
  private static synchronized dd a(boolean enableClient, int clientSize)
  {
    try
    {
      if (c == null) {
        c = new dd(enableClient, clientSize);
      } else if ((enableClient) && (c.d == null)) {
        c.d = ec.a(clientSize);
      }
    }
    catch (Throwable throwable)
    {
      throwable.printStackTrace();
    }
    try
    {
      // Runs on every factory call, not only when the instance is created; any Throwable here is
      // dropped and the instance is still returned.
      if (bk.b() == null) {
        bk.a(bv.a());
      }
    }
    catch (Throwable ignored) {}
    return c;
  }
  
  private dd(boolean enableClient, int clientSize)
  {
    try
    {
      if (enableClient) {
        d = ec.a(clientSize);
      }
      // A thread without a Looper cannot host a Handler, so callbacks then go to the main thread;
      // otherwise they run on the calling thread's Looper.
      if (Looper.myLooper() == null) {
        e = new dd.a(Looper.getMainLooper());
      } else {
        e = new dd.a();
      }
    }
    catch (Throwable throwable)
    {
      cf.c(throwable, "NetManger", "NetManger1");
      throwable.printStackTrace();
    }
  }
  
  /**
   * Returns only the body bytes, or null when no response object came back. A bf passes through
   * unchanged, while any other Throwable is logged through cf and replaced by a new bf.
   */
  @Override
  public byte[] b(de request)
    throws bf
  {
    dg response;
    try
    {
      response = a(request, false);
    }
    catch (bf exception)
    {
      throw exception;
    }
    catch (Throwable throwable)
    {
      throwable.printStackTrace();
      cf.d().b(throwable, "NetManager", "makeSyncPostRequest");
      throw new bf("未知的错误");
    }
    if (response != null) {
      return response.a;
    }
    return null;
  }
  
  public dg b(de request, boolean z)
    throws bf
  {
    // Example: if dc.a(mode) is true and the first attempt throws bf or returns a zero-length
    // array, the request is sent again in mode 3, and that attempt's outcome is final, exception
    // included.
    int mode = dc.a(2, request);
    dg response;
    try
    {
      response = b(request, z, mode);
    }
    catch (bf exception)
    {
      if (!dc.a(mode)) {
        throw exception;
      }
      response = null;
    }
    // && binds tighter than ||, so whenever dc.a(mode) is false the response is returned as it is,
    // even if it is null or empty.
    if (response != null && response.a != null && response.a.length > 0 || !dc.a(mode)) {
      return response;
    }
    // retry once with mode 3 when the first attempt gave no data
    return b(request, z, 3);
  }
  
  public dg b(de request, boolean z, int mode)
    throws bf
  {
    try
    {
      // c(request) runs before the dc is built, and a fresh dc is created for every attempt, so
      // nothing carries over from the first try to the mode 3 retry.
      c(request);
      Proxy proxy = request.h;
      return new dc(request.f, request.g, proxy, z).a(request.i(), request.p(), request.r(), request.q(), request.e(), request.d(), request.s(), mode);
    }
    catch (bf exception)
    {
      throw exception;
    }
    catch (Throwable throwable)
    {
      throwable.printStackTrace();
      throw new bf("未知的错误");
    }
  }
  
  /**
   * Queues the error with what 1, so the callback's a(bf) runs on the Handler's thread, not the
   * caller's.
   */
  private void a(bf error, df callback)
  {
    dh callbackMessage = new dh();
    callbackMessage.a = error;
    callbackMessage.b = callback;
    Message message = Message.obtain();
    message.obj = callbackMessage;
    message.what = 1;
    e.sendMessage(message);
  }
  
  private void a(dg response, df callback)
  {
    // The data callback runs at once on the calling thread; the no-argument a() follows later on
    // the Handler thread through message 0.
    callback.a(response.b, response.a);
    dh callbackMessage = new dh();
    callbackMessage.b = callback;
    Message message = Message.obtain();
    message.obj = callbackMessage;
    message.what = 0;
    e.sendMessage(message);
  }
  
  // what == 0 delivers a result, what == 1 delivers an error
  static class a
    extends Handler
  {
    private a(Looper looper)
    {
      super(looper);
    }
    
    public a() {}
    
    /**
     * Any other what value is ignored, and Throwables from callbacks are printed and swallowed so
     * they never reach the Looper.
     */
    @Override
    public void handleMessage(Message message)
    {
      try
      {
        int what = message.what;
        if (what != 0)
        {
          if (what != 1) {
            return;
          }
          dh callbackMessage = (dh)message.obj;
          callbackMessage.b.a(callbackMessage.a);
        }
        else
        {
          ((dh)message.obj).b.a();
        }
      }
      catch (Throwable throwable)
      {
        throwable.printStackTrace();
      }
    }
  }
}
