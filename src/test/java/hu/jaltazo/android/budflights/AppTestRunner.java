/*
 * Runs the app's tests under Robolectric with one change to the sandbox's class loading. Classes
 * under org.apache.http., and this runner class itself, are not acquired by the sandbox loader, so
 * they come from the ordinary test classpath. Every test class annotated with
 * RunWith(AppTestRunner.class) gets this setup.
 */
package hu.jaltazo.android.budflights;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Keeps HttpClient's own org.apache.http classes, which the SimpleDB client needs, ahead of
 * android-all's in the sandbox.
 */
public class AppTestRunner extends RobolectricTestRunner {
	public AppTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		// Builds on the default configuration, so all other instrumentation rules still apply.
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquirePackage("org.apache.http.").doNotAcquireClass(AppTestRunner.class.getName()).build();
	}
}
