/*
 * Exercises SdkInitialiser with the Robolectric application. The tests check that a blank
 * workspace id is rejected, and that in the test environment the instance is registered under a
 * suffixed id while its base config keeps the raw id. They also check that a failing setup stage
 * does not stop the later ones, and that workspace settings taken from resources reach an
 * initialised instance. Each test uses its own app id, and instances are looked up through
 * InstanceMap's static methods.
 */
package app.core.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

import app.config.MoEngageEnvironmentConfig;
import app.feedback.SdkHelper;
import app.internal.InstanceMap;
import app.internal.SdkInstanceCaches;
import app.model.BaseConfig;
import app.model.SdkInstance;

import environment.Environment;
import initialisation.DefaultValues;
import initialisation.InitConfig;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkInitialiserTest {
    private final Application application = RuntimeEnvironment.getApplication();

    @Test
    public void blankWorkspaceIdIsRefused() {
        // The id is whitespace only. The catch also confirms nothing was registered under it, so
        // the rejection comes before registration.
        try {
            new SdkInitialiser().initialise(new InitConfig("  "), application);
            fail();
        } catch (IllegalStateException expected) {
            assertNull(InstanceMap.getInstanceForAppId("  "));
        }
    }

    @Test
    public void testEnvironmentSuffixesTheIdWhileBaseConfigKeepsTheRawIdAndASecondInitialiseIsRefused() {
        InitConfig initConfig = new InitConfig("DEBUG_WORKSPACE");
        initConfig.environmentConfig = new MoEngageEnvironmentConfig(Environment.TEST);
        SdkInitialiser initialiser = new SdkInitialiser();

        // With Environment.TEST, "DEBUG_WORKSPACE" becomes "DEBUG_WORKSPACE_DEBUG" in
        // initConfig.appId and in the InstanceMap key, while baseConfig keeps the id as given.
        SdkInstance sdkInstance = initialiser.initialise(initConfig, application);

        assertEquals("DEBUG_WORKSPACE_DEBUG", sdkInstance.initConfig.appId);
        assertEquals("DEBUG_WORKSPACE", sdkInstance.baseConfig.appId);
        assertSame(sdkInstance, InstanceMap.getInstanceForAppId("DEBUG_WORKSPACE_DEBUG"));
        InitConfig again = new InitConfig("DEBUG_WORKSPACE");
        again.environmentConfig = new MoEngageEnvironmentConfig(Environment.TEST);
        // A second initialise on the same initialiser for the same id returns null and leaves the
        // first registered instance in place.
        assertNull(initialiser.initialise(again, application));
        assertSame(sdkInstance, InstanceMap.getInstanceForAppId("DEBUG_WORKSPACE_DEBUG"));
    }

    @Test
    public void aFailingSetupStageDoesNotSkipTheNextOnes() {
        // The instance is built directly instead of through initialise, so completeSetup is the
        // only setup it gets.
        SdkInstance sdkInstance = new SdkInstance(new BaseConfig("STAGES", false), new InitConfig("STAGES"), DefaultValues.defaultStateConfig());
        AtomicInteger refusals = new AtomicInteger();
        // The connection-info stage reads the package manager, which this context refuses.
        ContextWrapper failingContext = new ContextWrapper(application) {
            @Override
            public PackageManager getPackageManager() {
                // Counting calls lets the test show that a stage actually reached the package
                // manager before failing.
                refusals.incrementAndGet();
                throw new IllegalStateException("no package manager");
            }
        };

        // The exception thrown by the context does not escape completeSetup.
        new SdkInitialiser().completeSetup(failingContext, sdkInstance);

        assertTrue(refusals.get() > 0);
        // The core state is still enabled after the failure, which shows the stages after the
        // failing one still ran.
        assertTrue(SdkInstanceCaches.getCoreInstance(sdkInstance).state.enabled);
    }

    @Test
    public void resourceSettingsReachTheSameInitialise() {
        // The example resources (src/test/res) turn the resource-based init on for " RESOURCE_WORKSPACE ".
        String workspaceId = SdkHelper.Companion.getWorkspaceId(application);

        // The resource value carries surrounding spaces, and the id comes back trimmed.
        assertEquals("RESOURCE_WORKSPACE", workspaceId);
        // This test never calls initialise, yet an instance is already registered under the
        // trimmed id.
        SdkInstance sdkInstance = InstanceMap.getInstanceForAppId("RESOURCE_WORKSPACE");
        assertNotNull(sdkInstance);
        // Log level 5 on that instance shows that resource settings other than the id reach its
        // initConfig.
        assertEquals(5, sdkInstance.initConfig.log.level);
    }
}
