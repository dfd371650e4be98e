/*
 * Declares an empty class; it carries no data, only its type.
 */
package com.dorrotor.base_lib.event.earlyeducationnew

class NewEducationUptate
