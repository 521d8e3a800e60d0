package io.pelsalor.lib.settings;

/** This module's data-binding mapper: its screens use view bindings, so it binds no layout. */
public class DataBinderMapperImpl extends g2.DataBinderMapper {
}
