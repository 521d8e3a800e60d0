/*
 * Fragment-level component that keeps a reference to its parent AppComponent and otherwise only
 * declares the barcode, typing and alarm entry-point contracts.
 */
package di;

import alarm.AlarmEntryPoint;

import barcode.BarcodeEntryPoint;

import components.FragmentContract;

import generated.GeneratedComponentMarker;

import typing.TypingEntryPoint;

public final class FragmentComponent implements FragmentContract, GeneratedComponentMarker, BarcodeEntryPoint, TypingEntryPoint, AlarmEntryPoint {
    public final AppComponent appComponent;

    public FragmentComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }
}
