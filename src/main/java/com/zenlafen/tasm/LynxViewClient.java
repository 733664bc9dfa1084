/*
 * Base view client in which every callback is an empty no-op and the one String-returning hook
 * yields null, so a subclass overrides only the events it cares about; the class is abstract, so
 * it is used only through such subclasses.
 */
package com.zenlafen.tasm;

import X.ViewClientEvent;
import X.ViewClientBase;
import X.ViewClientInfo;
import X.ResultHandler;
import X.ViewClientCallbacks;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.xml.transform.Transformer;

public abstract class LynxViewClient extends ViewClientBase implements ViewClientCallbacks {
    /**
     * Default result is null, so a caller gets null for any input unless a subclass overrides
     * this.
     */
    @Override
    public String L(String str) {
        return null;
    }

    /**
     * Empty in this base class, so resultHandler is never invoked here; an override that expects
     * to deliver a result has to call it itself.
     */
    @Override
    public void LB(Context context, String str, String str2, float f, float f2, Transformer transformer, ResultHandler resultHandler) {
    }

    @Override
    public void LC(String str, String str2, int i) {
    }

    @Override
    public void LCC(LynxError lynxError) {
    }

    public void LCCII(Map<String, Object> map) {
    }

    public void LCI() {
    }

    public void LD() {
    }

    public void LF(HashMap<String, Object> hashMap) {
    }

    public void LFF() {
    }

    public void LFFFF(ViewClientEvent event) {
    }

    public void LFFL(Map<String, Object> map) {
    }

    public void LFFLLL(String str) {
    }

    public void LFI() {
    }

    public void LFLL(ViewClientInfo info) {
    }

    public void LI() {
    }

    public void LICI(String str) {
    }

    public void LII() {
    }

    public void LIII(Map<String, Object> map) {
    }

    public void LIIII(String str) {
    }

    public void LIIIII(LynxError lynxError) {
    }

    public void LIIIIZ(LynxError lynxError) {
    }

    public void LIIIIZZ(LynxError lynxError) {
    }

    public void LIIIJJLL(Set<String> set) {
    }

    public void LIIIL() {
    }

    public void LIIILL(ViewClientEvent event) {
    }

    public void LIIJILLL(ViewClientEvent event) {
    }

    public void LIIJJILLDILLLLLILLLLLLLLLLLLLLL() {
    }

    public void LIIL(TemplateBundle templateBundle) {
    }

    public void LIILI(Map<String, Object> map, Map<String, Long> map2, String str) {
    }

    public void LIILII() {
    }

    /**
     * Receives the timing map but keeps nothing from it by default.
     */
    public void onTimingSetup(Map<String, Object> map) {
    }
}
