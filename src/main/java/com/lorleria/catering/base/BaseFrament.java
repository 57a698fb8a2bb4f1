package com.lorleria.catering.base;

/**
 * The app's fragment base: everything comes from the library's BaseFrament.
 */
public abstract class BaseFrament extends com.common.myapplibrary.BaseFrament {
}
