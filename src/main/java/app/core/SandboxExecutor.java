/*
 * One-argument function that turns a CertRequest into a SandboxCheckInfo and hands it to the
 * registered SandboxHandler, ignoring its own argument. It reads the dataflow id from the
 * request's Cert and the class identifier, method signature and parameters from the request's
 * values, reporting error -4001 or -4004 through SandboxErrors when required pieces are absent and
 * then carrying on. It records sandboxExecuted on the request and returns the handler's result, or
 * null when no handler is set.
 */
package app.core;

import com.bytedance.bpea.basics.Cert;

import java.util.Map;
import java.util.Objects;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SandboxExecutor extends Lambda implements Function1 {

    public final CertRequest certRequest;

    public SandboxExecutor(CertRequest certRequest) {
        super(1);
        this.certRequest = certRequest;
    }

    @Override
    public final Object invoke(Object arg1) {
        Cert cert = this.certRequest.cert;
        Integer dataflowId;
        if (cert != null) {
            dataflowId = DataflowIdUtil.extract(cert);
            // A null id and an id of 0 both count as empty, yet the id, even 0, still goes into
            // the check info.
            if (dataflowId == null || dataflowId == 0) {
                SandboxErrors.reportError(-4001, this.certRequest, "dataflowID is empty");
            }
        } else {
            dataflowId = null;
            SandboxErrors.reportError(-4001, this.certRequest, "dataflowID is empty");
        }

        Object classIdentifier = this.certRequest.get("classIdentifier");
        String classId = null;
        // A value of the wrong type is treated like a missing one and stays null.
        if (classIdentifier instanceof String) {
            classId = (String) classIdentifier;
        }

        Object methodSignature = this.certRequest.get("methodSignature");
        String method = null;
        if (methodSignature instanceof String) {
            method = (String) methodSignature;
        }

        Object methodParams = this.certRequest.get("methodParams");
        Map<String, Object> params = null;
        if (methodParams instanceof Map) {
            params = (Map<String, Object>) methodParams;
        }

        if (classId == null || method == null) {
            SandboxErrors.reportError(-4004, this.certRequest, "sandbox params is empty");
        }

        SandboxCheckInfo sandboxCheckInfo = new SandboxCheckInfo(dataflowId, classId, method, params, this.certRequest);
        if (PolicyState.policyGranted) {
            Objects.toString(params);
        }

        this.certRequest.record(true, "sandboxExecuted");

        SandboxHandler handler = SandboxErrors.handler;
        return handler != null ? handler.execute(sandboxCheckInfo) : null;
    }
}
