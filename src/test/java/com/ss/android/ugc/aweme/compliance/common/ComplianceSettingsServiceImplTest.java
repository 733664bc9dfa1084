/*
 * Checks the compliance settings service in two forms: as the service registry hands it out, and
 * as a directly built instance. The first test applies a server setting and reads it back through
 * the stored setting and through the encrypted blob. The second walks the blob's read order,
 * erasing the Keva key and resetting ComplianceManager's cache between steps.
 */
package com.ss.android.ugc.aweme.compliance.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import X.ComplianceConfig;
import X.ComplianceManager;
import X.ServiceRegistry;

import com.ss.android.ugc.aweme.compliance.api.model.ComplianceSetting;
import com.ss.android.ugc.aweme.compliance.api.services.settings.IComplianceSettingsService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ComplianceSettingsServiceImplTest {

    /** The setting the server sent is applied through the looked-up service: stored, and read back after the reset. */
    @Test
    public void appliedSettingIsStoredAndListenerToldWhileComplianceIsOff() {
        IComplianceSettingsService service = ServiceRegistry.getService(IComplianceSettingsService.class, false);
        // The lookup must resolve to ComplianceSettingsServiceImpl, so the checks below exercise
        // that class.
        assertTrue(service instanceof ComplianceSettingsServiceImpl);
        List<ComplianceSetting> told = new ArrayList<>();
        service.addListener(told::add);
        ComplianceConfig.level = 0;
        ComplianceSetting setting = new ComplianceSetting();
        setting.complianceEncrypt = "enc-1";

        service.apply(setting);

        assertEquals("enc-1", service.getSetting().complianceEncrypt);
        assertEquals("enc-1", service.getEncrypt());
        // The listener is called exactly once, and with null rather than the applied setting.
        assertEquals(Collections.singletonList(null), told);
    }

    /** The encrypted blob comes from the cache, then Keva (defaulting to the stored setting's), then "unknown". */
    @Test
    public void encryptFallsBackToTheStoredSettingThenUnknown() {
        ComplianceSettingsServiceImpl service = new ComplianceSettingsServiceImpl();
        // Erasing the key and resetting the cache keeps a value left by an earlier test from
        // answering the first read.
        ComplianceManager.store.keva.erase("cmpl_enc");
        ComplianceManager.reset();
        ComplianceSetting setting = new ComplianceSetting();
        setting.complianceEncrypt = "from-setting";
        service.setSetting(setting);
        assertEquals("from-setting", service.getEncrypt());

        service.setEncrypt("explicit");
        // The value from setEncrypt survives the cache reset, so it was written past the cache.
        ComplianceManager.reset();
        assertEquals("explicit", service.getEncrypt());

        ComplianceManager.store.keva.erase("cmpl_enc");
        service.clear();
        ComplianceManager.reset();
        assertEquals("unknown", service.getEncrypt());
    }
}
