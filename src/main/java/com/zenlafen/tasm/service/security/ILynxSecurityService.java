/*
 * Declares a service provider that verifies a LynxTemplate against a byte source and a string
 * payload, returning a VerifyResult and also taking a VerifyCallback.
 */
package com.zenlafen.tasm.service.security;

import X.LynxTemplate;
import X.VerifyCallback;
import X.VerifyResult;

import com.zenlafen.tasm.service.IServiceProvider;

public interface ILynxSecurityService extends IServiceProvider {
  VerifyResult verifyTASM(LynxTemplate lynxTemplate, byte[] verifySource, String verifyPayload,
      VerifyCallback asyncVerifyCallback);

  @Override
  Class<? extends IServiceProvider> getServiceClass();
}
