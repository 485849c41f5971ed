package com.ralvanix.widget;

/**
 * The data binding mapper of the widget library, which binds no layouts of its own.
 */
public class DataBinderMapperImpl extends com.ralvanix.core.DataBinderMapperImpl {
}
