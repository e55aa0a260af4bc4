// Stand-in for the Mobile Ads SDK's RequestConfiguration: the child-directed and under-age tags,
// -1 while unspecified.
package admob;

public final class RequestConfiguration {

    public int childDirectedTag = -1;
    public int underAgeTag = -1;
}
