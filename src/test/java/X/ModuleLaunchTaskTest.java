/*
 * Puts three modules into the static ModuleInstallManager.readyModules list and runs
 * ModuleLaunchTask. It checks which modules are initialized, and in what order, through the names
 * they record.
 */
package X;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.core.ModuleInstallManager;
import app.core.ModuleRequest;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModuleLaunchTaskTest {
    private final List<String> launched = new ArrayList<>();

    /**
     * Each module records its name in launched when initialize runs. priority is a field, so it is
     * set after the anonymous class is built.
     */
    private ModuleRequest module(String name, int priority, boolean enabled) {
        ModuleRequest module = new ModuleRequest() {
            @Override
            public String getName() {
                return name;
            }

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            @Override
            public void initialize() {
                launched.add(name);
            }
        };
        module.priority = priority;
        return module;
    }

    @After
    public void tearDown() {
        // readyModules is static and shared by every test in the JVM; clearing it keeps these
        // modules out of later runs.
        ModuleInstallManager.readyModules.clear();
    }

    @Test
    public void readyModulesLaunchLowestPriorityFirstAndDisabledOnesAreSkipped() {
        ModuleInstallManager.readyModules.add(module("feed", 2, true));
        ModuleInstallManager.readyModules.add(module("profile", 0, true));
        ModuleInstallManager.readyModules.add(module("edit", 1, false));

        // Expected: profile (priority 0) before feed (2); edit (1) is disabled and never
        // initialized.
        new ModuleLaunchTask(null).invoke(null, null);

        assertEquals(List.of("profile", "feed"), launched);
    }
}
