package io.pelsalor.lib.pog;

/** This module's data-binding mapper: its screens use view bindings, so it binds no layout. */
public class DataBinderMapperImpl extends g2.DataBinderMapper {
}
