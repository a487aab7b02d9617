package com.ixtevik.android.tripplanner.optustimetables

/**
 * stopCode must match ScheduledStop.code exactly, since lookups use it as a key.
 */
enum class OptusStop(val title: String, val stopCode: String) {
    // The default Optus stop, Optus A and B
    OptusTerminusA("Optus A & B (Optus Dr.)", "OPTUS-TERMINUS-A"),

    // The named terminus for Optus C
    OptusTerminusB("Optus C (Giffnock Ln.)", "OPTUS-TERMINUS-B"),

    // The shuttle bus that goes between Macquarie Centre and Optus
    MacBusInterchange("Macquarie Centre Shuttle", "MAC-BUS-INTERCHANGE"),

    // The Epping Connect service (Train station to Optus route)
    EppingStation("Epping Connect", "EPPING_STATION"),

    // The City Express service (Train station to Optus route)
    Wynyard1("City Express (Wynyard)", "WYNYARD_1"),

    /**
     * The St. Leonards service to Optus
     */
    Stleonards("St. Leonards", "LEONARDS_ST_B"),

    /**
     * The Parramatta service to Optus
     */
    Parramatta("Parramatta", "PARRAMATTA")
}
