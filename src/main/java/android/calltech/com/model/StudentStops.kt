package android.calltech.com.model

/**
 * Answer of getStudentStops. No code reads one of its fields yet, so it holds none.
 */
class StudentStops
