/*
 * Builds profile card and profile ad delegates. For each service class that ServiceProcessor
 * reports for a delegate, it stores an instance built by the binding's creator from that delegate.
 * getInstance prefers a registered service and otherwise lazily builds one shared instance.
 */
package com.ss.android.ugc.aweme.ad.profile;

import X.ProfileAdDelegate;
import X.ProfileAdRequest;
import X.ProfileCardDelegate;
import X.ProfileCardRequest;
import X.ServiceBinding;
import X.ServiceProcessor;
import X.ServiceRegistry;

import com.ss.android.ugc.aweme.ad.feed.profile.ICommerceProfileService;

public final class CommerceProfileService implements ICommerceProfileService {
    /**
     * The null check outside the lock skips locking once the instance exists. The second check
     * inside stops two threads from each constructing one.
     */
    public static ICommerceProfileService getInstance() {
        Object instance = ServiceRegistry.getService(ICommerceProfileService.class, false);
        if (instance != null) {
            return (ICommerceProfileService) instance;
        }

        if (ServiceRegistry.commerceProfileService == null) {
            synchronized (ICommerceProfileService.class) {
                if (ServiceRegistry.commerceProfileService == null) {
                    ServiceRegistry.commerceProfileService = new CommerceProfileService();
                }
            }
        }
        return ServiceRegistry.commerceProfileService;
    }

    @Override
    public final ProfileCardDelegate createProfileCard(ProfileCardRequest requestParams) {
        ProfileCardDelegate profileCard = new ProfileCardDelegate(requestParams);
        // register an instance for every service class the delegate provides
        for (Class serviceClass : ServiceProcessor.getServiceClasses(profileCard)) {
            // Each instance goes into cardBinding's instances, keyed by service class and built
            // from the new card delegate.
            ServiceBinding binding = ServiceProcessor.cardBinding;
            binding.instances.put(serviceClass, binding.creator.invoke(profileCard));
        }
        return profileCard;
    }

    @Override
    public final ProfileAdDelegate createProfileAd(ProfileAdRequest requestParams) {
        ProfileAdDelegate profileAd = new ProfileAdDelegate(requestParams);
        // Same registration as createProfileCard, but it uses adBinding instead of cardBinding and
        // builds from the ad delegate.
        for (Class serviceClass : ServiceProcessor.getServiceClasses(profileAd)) {
            ServiceBinding binding = ServiceProcessor.adBinding;
            binding.instances.put(serviceClass, binding.creator.invoke(profileAd));
        }
        return profileAd;
    }
}
