package ralbenix.remote.tv.rokutvremote.model

/**
 * One entry of the sale-events answer. No field of it is read, so it declares none; Gson builds it
 * through the no-argument constructor and skips the JSON's fields.
 */
class SaleEvent
