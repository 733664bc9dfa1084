/*
 * Fills a User object from JSON one property at a time. newInstance supplies an empty User, and
 * readField is given each property name together with the reader positioned at that property's
 * value. readField matches the name against a fixed set of JSON keys and asks the adapter provider
 * for an adapter of the target field's type. It reads the value through that adapter and stores
 * the result in the matching User field. Number and boolean keys ignore a JSON null, while string,
 * UrlModel and list keys store null as read.
 */
package com.ss.android.ugc.aweme.gsonopt;

import core.BoldFieldsType;
import core.FollowStatusListType;
import app.core.GsonAdapterProvider;
import com.google.gson.stream.JsonReader;

import com.ss.android.ugc.aweme.minilite.base.model.UrlModel;
import com.ss.android.ugc.aweme.minilite.profile.model.User;

import java.io.IOException;
import java.util.List;

/**
 * Declares no fields of its own. Every value is read through the inherited provider, so the
 * parsing rules live entirely in readField's key-to-field table.
 */
public class OptJsonAdapterFor$com$ss$android$ugc$aweme$minilite$profile$model$User extends BaseAdapter {
	/**
	 * The provider is handed to the base class, and readField later reads it back through the
	 * inherited provider field to look up an adapter for each value's type.
	 */
	public OptJsonAdapterFor$com$ss$android$ugc$aweme$minilite$profile$model$User(GsonAdapterProvider adapterProvider) {
		super(adapterProvider);
	}

	/**
	 * Returns a fresh User with whatever defaults its constructor sets. Any key absent from the
	 * JSON, or any number or boolean key that arrives as null, keeps that default.
	 */
	@Override
	public final Object newInstance() {
		return new User();
	}

	/**
	 * Returns true when the name is one of the known keys and its value has been consumed from the
	 * reader. Returns false without touching the reader otherwise. The instance must be a User,
	 * because every case casts it without checking. If the same key appears twice, the later value
	 * wins, except that a later null does not replace an earlier number or boolean. For example,
	 * "follower_count": 5 followed by "follower_count": null leaves followerCount at 5. By
	 * contrast, "nickname": "a" followed by "nickname": null leaves nickname null.
	 */
	@Override
	public final boolean readField(String name, Object instance, JsonReader reader) throws IOException {
		// Shared by all cases. It holds the raw adapter result so the null check can run before
		// the cast and store.
		Object value;
		// String switch matching is exact and case-sensitive. "Nickname" or "follower_Count"
		// matches no case and reaches the final return false.
		switch (name) {
			case "follower_count": {
				// The adapter call consumes the whole JSON value, including a literal null. The
				// case therefore returns true even when nothing is stored.
				value = provider.getAdapter(Integer.class).read(reader);
				// Skipping null keeps the field's existing value rather than storing null into it.
				// Every Integer, Boolean and Long case below uses this same guard, except
				// create_time.
				if (value != null) {
					((User)instance).followerCount = (Integer)value;
				}
				return true;
			}
			// The JSON key is spelled with one l, but it writes the field cancelled. A search by
			// field name will not find this key.
			case "user_canceled": {
				value = provider.getAdapter(Boolean.class).read(reader);
				if (value != null) {
					((User)instance).cancelled = (Boolean)value;
				}
				return true;
			}
			case "screen_name": {
				// String values are stored without a null check, so an explicit null clears any
				// value set earlier, including one from a duplicate key.
				value = provider.getAdapter(String.class).read(reader);
				((User)instance).screenName = (String)value;
				return true;
			}
			case "new_follower_count": {
				value = provider.getAdapter(Integer.class).read(reader);
				if (value != null) {
					((User)instance).newFollowerCount = (Integer)value;
				}
				return true;
			}
			// The short key "rid" fills requestId. Renaming either side requires changing this
			// mapping.
			case "rid": {
				value = provider.getAdapter(String.class).read(reader);
				((User)instance).requestId = (String)value;
				return true;
			}
			case "uid": {
				value = provider.getAdapter(String.class).read(reader);
				((User)instance).uid = (String)value;
				return true;
			}
			case "friend_count": {
				value = provider.getAdapter(Integer.class).read(reader);
				if (value != null) {
					((User)instance).friendCount = (Integer)value;
				}
				return true;
			}
			case "nickname": {
				value = provider.getAdapter(String.class).read(reader);
				((User)instance).nickname = (String)value;
				return true;
			}
			case "user_inactive": {
				value = provider.getAdapter(Boolean.class).read(reader);
				if (value != null) {
					((User)instance).inactive = (Boolean)value;
				}
				return true;
			}
			case "email": {
				value = provider.getAdapter(String.class).read(reader);
				((User)instance).email = (String)value;
				return true;
			}
			case "unique_id_modify_time": {
				// Read as Long rather than Integer, so values beyond the int range are accepted
				// here. The same holds for the other Long keys such as register_time, room_id and
				// total_favorited.
				value = provider.getAdapter(Long.class).read(reader);
				if (value != null) {
					((User)instance).uniqueIdModifyTime = (Long)value;
				}
				return true;
			}
			case "is_block": {
				value = provider.getAdapter(Boolean.class).read(reader);
				if (value != null) {
					((User)instance).isBlock = (Boolean)value;
				}
				return true;
			}
			case "avatar_larger": {
				// The UrlModel adapter comes from the same provider and reads the whole nested
				// object. A null avatar_larger replaces any existing avatarLarger with null.
				value = provider.getAdapter(UrlModel.class).read(reader);
				((User)instance).avatarLarger = (UrlModel)value;
				return true;
			}
			case "is_email_verified": {
				value = provider.getAdapter(Boolean.class).read(reader);
				if (value != null) {
					((User)instance).isEmailVerified = (Boolean)value;
				}
				return true;
			}
			case "following_count": {
				value = provider.getAdapter(Integer.class).read(reader);
				if (value != null) {
					((User)instance).followingCount = (Integer)value;
				}
				return true;
			}
			case "avatar_medium": {
				value = provider.getAdapter(UrlModel.class).read(reader);
				((User)instance).avatarMedium = (UrlModel)value;
				return true;
			}
			case "account_region": {
				value = provider.getAdapter(String.class).read(reader);
				((User)instance).accountRegion = (String)value;
				return true;
			}
			case "comment_setting": {
				value = provider.getAdapter(Integer.class).read(reader);
				if (value != null) {
					((User)instance).commentSetting = (Integer)value;
				}
				return true;
			}
			case "show_favorite_list": {
				value = provider.getAdapter(Boolean.class).read(reader);
				if (value != null) {
					((User)instance).showFavoriteList = (Boolean)value;
				}
				return true;
			}
			case "avatar_thumb": {
				value = provider.getAdapter(UrlModel.class).read(reader);
				((User)instance).avatarThumb = (UrlModel)value;
				return true;
			}
			case "remark_name": {
				value = provider.getAdapter(String.class).read(reader);
				((User)instance).remarkName = (String)value;
				return true;
			}
			case "create_time": {
				// Unlike the neighbouring Long case, this one stores the adapter result directly,
				// so a JSON null reaches the createTime assignment.
				value = provider.getAdapter(Long.class).read(reader);
				((User)instance).createTime = (Long)value;
				return true;
			}
			case "register_time": {
				value = provider.getAdapter(Long.class).read(reader);
				if (value != null) {
					((User)instance).registerTime = (Long)value;
				}
				return true;
			}
			case "room_id": {
				value = provider.getAdapter(Long.class).read(reader);
				if (value != null) {
					((User)instance).roomId = (Long)value;
				}
				return true;
			}
			case "sec_uid": {
				value = provider.getAdapter(String.class).read(reader);
				((User)instance).secUid = (String)value;
				return true;
			}
			// This key is camelCase in the JSON, unlike most keys here. Matching is exact, so
			// "avatar_url" would not be recognised.
			case "avatarUrl": {
				value = provider.getAdapter(String.class).read(reader);
				((User)instance).avatarUrl = (String)value;
				return true;
			}
			case "user_period": {
				value = provider.getAdapter(Integer.class).read(reader);
				if (value != null) {
					((User)instance).userPeriod = (Integer)value;
				}
				return true;
			}
			case "is_blocked": {
				value = provider.getAdapter(Boolean.class).read(reader);
				if (value != null) {
					((User)instance).isBlocked = (Boolean)value;
				}
				return true;
			}
			case "commerce_user_level": {
				value = provider.getAdapter(Integer.class).read(reader);
				if (value != null) {
					((User)instance).commerceUserLevel = (Integer)value;
				}
				return true;
			}
			case "download_setting": {
				value = provider.getAdapter(Integer.class).read(reader);
				if (value != null) {
					((User)instance).downloadSetting = (Integer)value;
				}
				return true;
			}
			case "bio_email": {
				value = provider.getAdapter(String.class).read(reader);
				((User)instance).bioEmail = (String)value;
				return true;
			}
			case "bio_phone": {
				value = provider.getAdapter(String.class).read(reader);
				((User)instance).bioPhone = (String)value;
				return true;
			}
			case "unique_id": {
				value = provider.getAdapter(String.class).read(reader);
				((User)instance).uniqueId = (String)value;
				return true;
			}
			// The JSON key is the field name itself, with its prefix, rather than a snake_case
			// form.
			case "mAtType": {
				value = provider.getAdapter(Integer.class).read(reader);
				if (value != null) {
					((User)instance).mAtType = (Integer)value;
				}
				return true;
			}
			case "account_type": {
				value = provider.getAdapter(Integer.class).read(reader);
				if (value != null) {
					((User)instance).accountType = (Integer)value;
				}
				return true;
			}
			case "custom_verify": {
				value = provider.getAdapter(String.class).read(reader);
				((User)instance).customVerify = (String)value;
				return true;
			}
			case "contact_name": {
				value = provider.getAdapter(String.class).read(reader);
				((User)instance).contactName = (String)value;
				return true;
			}
			case "short_id": {
				value = provider.getAdapter(String.class).read(reader);
				((User)instance).shortId = (String)value;
				return true;
			}
			case "accept_private_policy": {
				value = provider.getAdapter(Boolean.class).read(reader);
				if (value != null) {
					((User)instance).acceptPrivatePolicy = (Boolean)value;
				}
				return true;
			}
			case "nickname_modify_time": {
				value = provider.getAdapter(Long.class).read(reader);
				if (value != null) {
					((User)instance).nicknameModifyTime = (Long)value;
				}
				return true;
			}
			case "bio_url": {
				value = provider.getAdapter(String.class).read(reader);
				((User)instance).bioUrl = (String)value;
				return true;
			}
			case "bio_location": {
				value = provider.getAdapter(String.class).read(reader);
				((User)instance).bioLocation = (String)value;
				return true;
			}
			case "room_data": {
				value = provider.getAdapter(String.class).read(reader);
				((User)instance).roomData = (String)value;
				return true;
			}
			case "history_max_follower_count": {
				value = provider.getAdapter(Integer.class).read(reader);
				if (value != null) {
					((User)instance).historyMaxFollowerCount = (Integer)value;
				}
				return true;
			}
			case "follower_status": {
				value = provider.getAdapter(Integer.class).read(reader);
				if (value != null) {
					((User)instance).followerStatus = (Integer)value;
				}
				return true;
			}
			case "bold_fields": {
				// getAdapterFor is given a BoldFieldsType object instead of a Class, which lets
				// the provider choose an adapter for the list type. The result is stored as a raw
				// List, so its element type is not checked in this method.
				value = provider.getAdapterFor(new BoldFieldsType()).read(reader);
				((User)instance).boldFields = (List)value;
				return true;
			}
			case "total_favorited": {
				value = provider.getAdapter(Long.class).read(reader);
				if (value != null) {
					((User)instance).totalFavorited = (Long)value;
				}
				return true;
			}
			case "is_phone_binded": {
				value = provider.getAdapter(Boolean.class).read(reader);
				if (value != null) {
					((User)instance).isPhoneBinded = (Boolean)value;
				}
				return true;
			}
			case "is_private_account": {
				value = provider.getAdapter(Boolean.class).read(reader);
				if (value != null) {
					((User)instance).isPrivateAccount = (Boolean)value;
				}
				return true;
			}
			case "hide_shoot_button": {
				value = provider.getAdapter(Boolean.class).read(reader);
				if (value != null) {
					((User)instance).hideShootButton = (Boolean)value;
				}
				return true;
			}
			case "notify_minor_private_policy": {
				value = provider.getAdapter(Boolean.class).read(reader);
				if (value != null) {
					((User)instance).notifyMinorPrivatePolicy = (Boolean)value;
				}
				return true;
			}
			case "age_gate_action": {
				value = provider.getAdapter(Integer.class).read(reader);
				if (value != null) {
					((User)instance).ageGateAction = (Integer)value;
				}
				return true;
			}
			case "is_acquaintance": {
				value = provider.getAdapter(Boolean.class).read(reader);
				if (value != null) {
					((User)instance).isAcquaintance = (Boolean)value;
				}
				return true;
			}
			case "bind_phone": {
				value = provider.getAdapter(String.class).read(reader);
				((User)instance).bindPhone = (String)value;
				return true;
			}
			case "follow_status": {
				value = provider.getAdapter(Integer.class).read(reader);
				if (value != null) {
					((User)instance).followStatus = (Integer)value;
				}
				return true;
			}
			case "user_mode": {
				value = provider.getAdapter(Integer.class).read(reader);
				if (value != null) {
					((User)instance).userMode = (Integer)value;
				}
				return true;
			}
			case "signature": {
				value = provider.getAdapter(String.class).read(reader);
				((User)instance).signature = (String)value;
				return true;
			}
			case "recommend_reason": {
				value = provider.getAdapter(String.class).read(reader);
				((User)instance).recommendReason = (String)value;
				return true;
			}
			case "enabled_filter_all_comments": {
				value = provider.getAdapter(Boolean.class).read(reader);
				if (value != null) {
					((User)instance).enabledFilterAllComments = (Boolean)value;
				}
				return true;
			}
			case "bio_secure_url": {
				value = provider.getAdapter(String.class).read(reader);
				((User)instance).bioSecureUrl = (String)value;
				return true;
			}
			case "can_message_follow_status_list": {
				// Uses the same type-object lookup as bold_fields but with FollowStatusListType. A
				// null value replaces any existing canMessageFollowStatusList with null.
				value = provider.getAdapterFor(new FollowStatusListType()).read(reader);
				((User)instance).canMessageFollowStatusList = (List)value;
				return true;
			}
			case "enterprise_verify_reason": {
				value = provider.getAdapter(String.class).read(reader);
				((User)instance).enterpriseVerifyReason = (String)value;
				return true;
			}
			case "verification_type": {
				value = provider.getAdapter(Integer.class).read(reader);
				if (value != null) {
					((User)instance).verificationType = (Integer)value;
				}
				return true;
			}
			// The key carries a "profile_" prefix that the field name tabType drops.
			case "profile_tab_type": {
				value = provider.getAdapter(Integer.class).read(reader);
				if (value != null) {
					((User)instance).tabType = (Integer)value;
				}
				return true;
			}
			case "is_ad_fake": {
				value = provider.getAdapter(Boolean.class).read(reader);
				if (value != null) {
					((User)instance).isAdFake = (Boolean)value;
				}
				return true;
			}
			case "age_gate_post_action": {
				value = provider.getAdapter(Integer.class).read(reader);
				if (value != null) {
					((User)instance).ageGatePostAction = (Integer)value;
				}
				return true;
			}
			case "language": {
				value = provider.getAdapter(String.class).read(reader);
				((User)instance).language = (String)value;
				return true;
			}
			case "secret": {
				value = provider.getAdapter(Integer.class).read(reader);
				if (value != null) {
					((User)instance).secret = (Integer)value;
				}
				return true;
			}
			case "age_gate_time": {
				value = provider.getAdapter(Integer.class).read(reader);
				if (value != null) {
					((User)instance).ageGateTime = (Integer)value;
				}
				return true;
			}
			case "mention_status": {
				value = provider.getAdapter(Integer.class).read(reader);
				if (value != null) {
					((User)instance).mentionStatus = (Integer)value;
				}
				return true;
			}
			// Another camelCase key. A snake_case spelling in the JSON falls through to return
			// false.
			case "isKidsMode": {
				value = provider.getAdapter(Boolean.class).read(reader);
				if (value != null) {
					((User)instance).isKidsMode = (Boolean)value;
				}
				return true;
			}
		}
		// Reached only for names that match no case. Nothing has been read from the reader here,
		// so the unknown property's value is still waiting to be consumed.
		return false;
	}
}
