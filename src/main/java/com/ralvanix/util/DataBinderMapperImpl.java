package com.ralvanix.util;

/**
 * The data binding mapper of the util library, which binds no layouts of its own.
 */
public class DataBinderMapperImpl extends com.ralvanix.core.DataBinderMapperImpl {
}
