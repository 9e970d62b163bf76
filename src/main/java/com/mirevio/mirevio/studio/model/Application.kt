/*
 * Gson model of an application record: ids, the submitted body, users per realm, the current state
 * and the last event. Every field has a default of -1, empty or UNKNOWN, so a key missing from the
 * JSON leaves a recognisable value.
 */
package com.mirevio.mirevio.studio.model

import com.google.gson.annotations.SerializedName
import com.mirevio.mirevio.auth.model.Realm
import com.mirevio.mirevio.auth.model.RealmUser

class Application {
	@SerializedName("applicationID") var id: Long = -1
	@SerializedName("userID") var userId: Long = -1

	@SerializedName("body") var body: ApplicationBody = ApplicationBody()

	@SerializedName("realmUsersMap") var realmMap: Map<Realm, RealmUser> = emptyMap()

	@SerializedName("state") var state: State = State.UNKNOWN
	@SerializedName("last_event_ts") var lastEventTime: Long = -1
	@SerializedName("last_event_data") var lastEventData: Reason = Reason()

	/**
	 * The SerializedName values map wire names containing spaces, such as "PENDING REVIEW", onto
	 * constants. UNKNOWN has no annotation and uses its own name.
	 */
	enum class State {
		@SerializedName("CREATED") CREATED,
		@SerializedName("PENDING MINOR APPROVAL") PENDING_MINOR_APPROVAL,
		@SerializedName("PENDING REVIEW") PENDING_REVIEW,
		@SerializedName("ACCEPTED") ACCEPTED,
		@SerializedName("REJECTED") REJECTED,
		@SerializedName("DELETED") DELETED,
		@SerializedName("EXPIRED") EXPIRED,
		UNKNOWN
		;
	}

	class Reason {
		@SerializedName("reason_code") var code: ReasonCode = ReasonCode.UNKNOWN
	}

	/**
	 * Reason codes carried in last_event_data. For example, "under13" parses to UNDER_13.
	 */
	enum class ReasonCode {
		@SerializedName("under13") UNDER_13,
		@SerializedName("country") COUNTRY,
		UNKNOWN
		;
	}
}
