/*
 * Loads a response future for a request through a component factory, and exposes its request
 * component.
 */
package app.di4;

public interface RequestDispatcher<RequestComponentT, ResponseT> {

    ResultFuture<ResponseT> loadResponse(RequestInfo request, RequestComponentFactory<RequestComponentT> componentFactory);

    RequestComponentT getRequestComponent();
}
